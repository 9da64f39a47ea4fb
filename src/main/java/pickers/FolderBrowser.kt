/*
 * Tracks a current path. At construction and on every assignment, even one that repeats the same
 * value, it starts a new thread that runs BoundAction with code 1 on this browser.
 */
package pickers

import app.ui.actions.BoundAction
import com.lvxingetch.commons.activities.BaseSimpleActivity
import models.FileItem
import kotlin.concurrent.thread

class FolderBrowser(
    val activity: BaseSimpleActivity,
    path: String,
    val showHidden: Boolean,
    val onItems: (List<FileItem>) -> Unit,
) {
    var currentPath = path
        set(value) {
            field = value
            load()
        }

    init {
        load()
    }

    private fun load() = thread { BoundAction(this, 1)() }
}
