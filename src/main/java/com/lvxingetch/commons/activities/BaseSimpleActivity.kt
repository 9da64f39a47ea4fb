/*
 * requestSafAccess answers true at once when getSafTreeUri finds a stored tree for the path;
 * otherwise it opens the folder picker, persists the granted read-write permission and URI, and
 * reports whether a folder was chosen.
 */
package com.lvxingetch.commons.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Menu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import extensions.getSafRootPath
import extensions.getSafTreeUri
import extensions.baseConfig

open class BaseSimpleActivity : AppCompatActivity() {
    fun requestSafAccess(path: String, callback: (Boolean) -> Unit) = runOnUiThread {
        if (getSafTreeUri(path).isNotEmpty()) return@runOnUiThread callback(true)
        var launcher: ActivityResultLauncher<Uri?>? = null
        // The result callback unregisters the launcher on its first result, freeing the fixed
        // saf_access key for the next request.
        launcher = activityResultRegistry.register("saf_access", ActivityResultContracts.OpenDocumentTree()) { uri ->
            launcher!!.unregister()
            if (uri != null) {
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                baseConfig.prefs.edit().putString("tree_uri_${getSafRootPath(path)}", uri.toString()).apply()
            }
            callback(uri != null)
        }
        launcher.launch(null)
    }

    companion object {
        @JvmStatic
        fun updateMenuItemColors(activity: Activity, menu: Menu?, color: Int) {
            // A null menu returns early; each icon is mutated first so the tint does not reach
            // drawables shared with other views.
            for (i in 0 until (menu ?: return).size()) menu.getItem(i).icon?.mutate()?.setTint(color)
        }
    }
}
