/*
 * For kind 1 and a granted result, lists path's SAF children on a new thread and calls callback
 * there, not on the UI thread; otherwise nothing happens.
 */
package callbacks

import extensions.getSafChildren
import models.FileItem
import pickers.FolderBrowser
import kotlin.concurrent.thread

class FolderAccessCallback(
    val kind: Int,
    val path: String,
    val browser: FolderBrowser,
    val callback: (ArrayList<FileItem>) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        when (kind) {
            1 -> if (granted) thread { callback(browser.activity.getSafChildren(path, browser.showHidden)) }
        }
    }
}
