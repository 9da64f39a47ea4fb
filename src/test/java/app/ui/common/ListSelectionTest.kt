/*
 * Drives list selection through RowsActivity's adapter. Long presses open the action mode, and a
 * second long press selects a whole range. An action-mode item runs and then tears the selection
 * down, resetting the title, the last long-pressed row and the mode's active flag.
 */
package app.ui.common

import android.graphics.Color
import android.widget.ImageView
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter
import com.lvxingetch.luyj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListSelectionTest {
    private val activity = Robolectric.buildActivity(RowsActivity::class.java).setup().get()
    private val adapter = activity.adapter

    @Test
    fun secondLongPressSelectsRangeAndOutsideSelectModeActsAsClick() {
        // The first long press opens select mode on row 5; the second, on row 2, selects every row
        // between them inclusive.
        activity.longPress(5)
        activity.longPress(2)
        assertTrue(adapter.actModeCallback.isActive)
        assertEquals(setOf(2, 3, 4, 5), adapter.selectedKeys)
        // 4 rows are selected out of 8.
        assertEquals("4 / 8", adapter.actBarTextView!!.text.toString())
        assertEquals(2, adapter.lastLongPressedItem)
        val holder = adapter.recyclerView.findViewHolderForAdapterPosition(3) as MyRecyclerViewAdapter.ViewHolder
        // Built with false, this long click on row 3 behaves as a tap. It only toggles row 3 off
        // and leaves the last long-pressed row at 2.
        SelectionLongClickListener(false, holder, 3).onLongClick(holder.itemView)
        assertEquals(setOf(2, 4, 5), adapter.selectedKeys)
        assertEquals(2, adapter.lastLongPressedItem)
    }

    @Test
    fun actionModeColoursTitleAndCloseButtonRunsItemsAndClearsOnDestroy() {
        activity.longPress(2)
        activity.longPress(5)
        assertEquals(Color.WHITE, adapter.actBarTextView!!.currentTextColor)
        // The close button carries a colour filter, so it was tinted.
        assertNotNull(activity.findViewById<ImageView>(androidx.appcompat.R.id.action_mode_close_button).colorFilter)
        val title = adapter.actBarTextView!!
        // Deleting removes rows 2 to 5 and then destroys the action mode, which clears the
        // selection, blanks the title and resets the last long-pressed row to -1.
        adapter.actMode!!.menu.performIdentifierAction(R.id.cab_delete, 0)
        assertEquals(listOf(0, 1, 6, 7), adapter.rows)
        assertTrue(adapter.selectedKeys.isEmpty())
        assertEquals("", title.text.toString())
        assertEquals(-1, adapter.lastLongPressedItem)
        assertFalse(adapter.actModeCallback.isActive)
    }
}
