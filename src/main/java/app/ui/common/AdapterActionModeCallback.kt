/*
 * Runs the adapter's contextual action bar: clicks are forwarded to the adapter, creation installs
 * a clickable title view and tints the menu, and teardown deselects every item and resets the
 * adapter's action-mode state.
 */
package app.ui.common

import extensions.ColorExtensions
import android.graphics.Color
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.R
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter
import callbacks.ActionModeCallback
import androidx.core.view.doOnLayout
import java.util.HashSet

class AdapterActionModeCallback(
    val adapter: MyRecyclerViewAdapter
) : ActionModeCallback() {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        adapter.actionItemPressed(item.itemId)
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu?): Boolean {
        val myAdapter = adapter
        // An adapter with no action menu gets no title, menu or colours, and isActive stays
        // unchanged.
        if (myAdapter.getActionMenuId() == 0) return true

        myAdapter.selectedKeys.clear()
        this.isActive = true
        myAdapter.actMode = actionMode
        val title = myAdapter.layoutInflater.inflate(R.layout.actionbar_title, null)
        myAdapter.actBarTextView = title as TextView
        title.setLayoutParams(ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        myAdapter.actMode!!.setCustomView(myAdapter.actBarTextView)
        myAdapter.actBarTextView!!.setOnClickListener(SelectAllClickListener(myAdapter, 2))
        val activity = myAdapter.activity
        activity.menuInflater.inflate(myAdapter.getActionMenuId(), menu)
        val config = myAdapter.baseConfig
        // The system-theme primary colour is used only with the system theme; otherwise black, and
        // the title text gets its contrast colour.
        val primaryColor = if (config.isUsingSystemTheme()) {
            myAdapter.resources.getColor(R.color.system_theme_primary, activity.theme)
        } else {
            Color.BLACK
        }

        myAdapter.actBarTextView!!.setTextColor(ColorExtensions.contrastColor(primaryColor))
        BaseSimpleActivity.updateMenuItemColors(activity, menu, primaryColor)
        if (config.isUsingSystemTheme()) {
            myAdapter.actBarTextView?.let {
                // The close button is looked up only after the title is laid out, once the action
                // bar views exist.
                it.doOnLayout { CloseButtonTint(myAdapter, primaryColor)() }
            }
        }
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        val myAdapter = adapter
        this.isActive = false
        // A copy is iterated so that changes to selectedKeys during the loop cannot disturb it.
        val items = myAdapter.selectedKeys.clone() as HashSet<Int>
        for (pos in items) {
            val realPosition = myAdapter.getItemKeyPosition(pos)
            // Keys whose items are no longer in the adapter map to -1 and are skipped.
            if (realPosition != -1) {
                myAdapter.toggleItemSelection(false, realPosition, false)
            }
        }
        myAdapter.updateTitle()
        myAdapter.selectedKeys.clear()
        myAdapter.actBarTextView?.setText("")
        myAdapter.actMode = null
        myAdapter.lastLongPressedItem = -1
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        adapter.prepareActionMode(menu)
        return true
    }

}
