/*
 * Context shortcuts: a ThemeConfig built on each access, the OTG path prefix, starting
 * RecorderService, and toasts posted to the main looper so they can be called from any thread.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.lvxingetch.luyj.services.RecorderService
import config.ThemeConfig

/**
 * A new ThemeConfig is built on every read, but each one reads the same preferences file.
 */
val Context.baseConfig get() = ThemeConfig(this)

val Context.otgPath get() = "otg:"

/**
 * Each call toggles recording, because RecorderService starts a recording when idle and stops it
 * when running.
 */
fun Context.startRecorderService() {
    startService(Intent(this, RecorderService::class.java))
}

fun Context.showErrorToast(exception: Exception) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, exception.toString(), Toast.LENGTH_LONG).show() }
}

fun Context.toast(id: Int, length: Int) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, id, length).show() }
}

val Context.recordingsRelativePath get() = Environment.DIRECTORY_MUSIC
