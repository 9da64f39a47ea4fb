/*
 * Keeps a sorted snapshot of a folder's entry names. refresh reads the folder on the calling
 * thread, then hands the activity and callback to ActionLambda kind 6.
 */
package dialogs

import app.glide.support.ActionLambda
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.views.MyFloatingActionButton
import java.io.File

/** Lists the files in path; callback gets true on the UI thread once items are read. */
class FileListRequest(val activity: BaseSimpleActivity, val path: String, val callback: (Any?) -> Any?) {
    var buttonHidden = false
    var items = listOf<String>()

    fun hideButton(fab: MyFloatingActionButton) = ActionLambda(5, fab, this)()

    fun refresh() {
        // list returns null when path is not a readable directory, and that leaves items empty.
        // The names sort in case-sensitive order.
        items = File(path).list()?.sorted().orEmpty()
        ActionLambda(6, activity, callback)()
    }
}
