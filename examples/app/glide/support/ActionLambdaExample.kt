package app.glide.support

import android.content.Intent
import android.database.MatrixCursor
import android.os.Looper
import androidx.loader.content.CursorLoader
import app.KotlinPackageRunner
import com.lvxingetch.commons.activities.CustomizationActivity
import com.lvxingetch.commons.views.MyFloatingActionButton
import config.ThemeConfig
import dialogs.ColorPickerDialogs
import dialogs.FileListRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Files

@RunWith(KotlinPackageRunner::class)
class ActionLambdaExample {
    @Test
    fun run() {
        val icons = arrayListOf(android.R.drawable.star_on, android.R.drawable.star_off)
        val intent = Intent().putIntegerArrayListExtra("app_icon_ids", icons).putExtra("app_launcher_name", "Recorder")
        val activity = Robolectric.buildActivity(CustomizationActivity::class.java, intent).create().get()
        val prefs = ThemeConfig(activity).prefs
        prefs.edit().putBoolean("is_using_modified_app_icon", true).putInt("app_icon_color", 0xFF3F51B5.toInt()).commit()
        activity.loading.join()
        shadowOf(Looper.getMainLooper()).idle()
        println("kind 2, no shared theme: label '${activity.label.text}', is_using_shared_theme=${prefs.getBoolean("is_using_shared_theme", true)}")
        val rows = MatrixCursor(arrayOf("primary_color", "text_color")).apply { addRow(arrayOf(-16744448, -1)) }
        ActionLambda(2, activity, object : CursorLoader(activity) { override fun loadInBackground() = rows })()
        println("kind 2, shared theme found: label '${activity.label.text}', was_shared_theme_ever_activated=${prefs.getBoolean("was_shared_theme_ever_activated", false)}")
        ActionLambda(3, ThemeConfig(activity), activity)()
        val task = ReflectionHelpers.getField<android.app.ActivityManager.TaskDescription>(activity, "mTaskDescription")
        println("kind 3: task description '${task.label}', primary colour #%08X".format(task.primaryColor))
        val picker = ColorPickerDialogs.show(activity, 0xFFFF8800.toInt())
        println("kind 4: colour picker shows ${picker.colorPickerNewHex.text}")
        val dir = Files.createTempDirectory("rec").toFile().apply { resolve("take2.m4a").createNewFile(); resolve("take1.m4a").createNewFile() }
        val request = FileListRequest(activity, dir.path) { println("kind 6: callback on the UI thread got $it") }
        val fab = MyFloatingActionButton(activity)
        request.hideButton(fab)
        println("kind 5: button visibility ${fab.visibility} (GONE=8), buttonHidden=${request.buttonHidden}, items ${request.items}")

        val levels = S1.x_2(Thread.State.values(), null)
        val level = ActionLambda(8, levels, "State")() as Q1.g_2
        println("kind 8: $level")
        println("kind 9: ${ActionLambda(9, "Session", levels)()}")
        val made = object : Q1.g_2 {
            override fun d() = 3
            override fun e(index: Int) = listOf("name", "size", "path")[index]
            override fun f(index: Int) = if (index == 0) listOf(T1.t_2 { arrayOf("title", "label") }) else emptyList()
            override fun toString() = "Recording"
        }
        println("kind 10: ${ActionLambda(10, made, T1.b_2())()}")
        println("kind 11: ${(ActionLambda(11, made, T1.b_2())() as Array<*>).toList()}")
    }
}
