/*
 * Handles a long press on a list row: in select mode it starts action mode if needed, selects the
 * row and any range since the last long press; otherwise it acts as a normal click.
 */
package app.ui.common

import android.view.View
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter

class SelectionLongClickListener (
    val selectMode: Boolean,
    val holder: MyRecyclerViewAdapter.ViewHolder,
    val item: Any
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val viewHolder = holder
        val any = item
        if (selectMode) {
            val adapterPosition = viewHolder.getAdapterPosition()
            val callback = viewHolder.adapter.actModeCallback
            // Action mode is started only when the callback is not already active.
            if (callback.isActive) {
            } else {
                viewHolder.adapter.activity.startActionMode(callback)
            }
            viewHolder.adapter.toggleItemSelection(true, adapterPosition, true)
            viewHolder.adapter.recyclerView.setDragSelectActive(adapterPosition)
            val last = viewHolder.adapter.lastLongPressedItem
            // With a previous long press at 2 and this one at 5, positions 2 through 5 are all
            // selected, in either order.
            if (last != -1) {
                val min = minOf(last, adapterPosition)
                val max = maxOf(viewHolder.adapter.lastLongPressedItem, adapterPosition)
                for (k in min..max) {
                    viewHolder.adapter.toggleItemSelection(true, k, false)
                }
                viewHolder.adapter.updateTitle()
            }
            // Remembered as the start of the next range selection.
            viewHolder.adapter.lastLongPressedItem = adapterPosition
        } else {
            viewHolder.viewClicked(any)
        }
        return true
    }

}
