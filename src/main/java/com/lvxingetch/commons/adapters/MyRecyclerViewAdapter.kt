/*
 * Base RecyclerView adapter with multi-select. Selection is a set of keys from
 * getItemSelectionKey, not positions; toggleItemSelection changes it and redraws only rows whose
 * state changed, and updateTitle shows the count against itemCount. While the action mode callback
 * is active, taps toggle a row; otherwise they go to itemClick.
 */
package com.lvxingetch.commons.adapters

import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.AdapterActionModeCallback
import app.ui.common.SelectionLongClickListener
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.views.MyRecyclerView
import config.ThemeConfig

abstract class MyRecyclerViewAdapter(
    val activity: BaseSimpleActivity,
    val recyclerView: MyRecyclerView,
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>() {
    val layoutInflater = activity.layoutInflater
    val resources = activity.resources
    val baseConfig = ThemeConfig(activity)
    val selectedKeys = HashSet<Int>()
    var actMode: ActionMode? = null
    var actBarTextView: TextView? = null
    var lastLongPressedItem = -1
    val actModeCallback = AdapterActionModeCallback(this)

    abstract fun getActionMenuId(): Int

    abstract fun actionItemPressed(id: Int)

    abstract fun prepareActionMode(menu: Menu)

    abstract fun getItemSelectionKey(position: Int): Int?

    abstract fun getItemKeyPosition(key: Int): Int

    fun toggleItemSelection(select: Boolean, pos: Int, updateTitle: Boolean) {
        // Rows with a null key cannot be selected; this return also skips the title update even
        // when one was asked for.
        val key = getItemSelectionKey(pos) ?: return
        // add and remove return false when nothing changes, so re-selecting a selected row neither
        // notifies nor redraws.
        if (if (select) selectedKeys.add(key) else selectedKeys.remove(key)) notifyItemChanged(pos)
        if (updateTitle) updateTitle()
    }

    fun updateTitle() {
        // For example three of ten selected reads 3 / 10; invalidate makes the action mode prepare
        // its menu again.
        actBarTextView?.text = "${selectedKeys.size} / $itemCount"
        actMode?.invalidate()
    }

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter = this@MyRecyclerViewAdapter

        fun bindView(item: Any, selectMode: Boolean) {
            itemView.setOnClickListener { viewClicked(item) }
            itemView.setOnLongClickListener(SelectionLongClickListener(selectMode, this, item))
        }

        fun viewClicked(any: Any) {
            if (actModeCallback.isActive) {
                val pos = adapterPosition
                toggleItemSelection(getItemSelectionKey(pos) !in selectedKeys, pos, true)
            } else {
                itemClick(any)
            }
        }
    }
}
