/*
 * Kind 2 selects every adapter item and refreshes the title once at the end, or finishes action
 * mode if all are already selected; actMode must then be non-null.
 */
package app.ui.common

import android.view.View
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter

class SelectAllClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> with(owner as MyRecyclerViewAdapter) {
                if (selectedKeys.size == itemCount) return actMode!!.finish()
                for (i in 0 until itemCount) toggleItemSelection(true, i, false)
                updateTitle()
            }
        }
    }
}
