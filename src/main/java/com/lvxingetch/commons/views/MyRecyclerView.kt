package com.lvxingetch.commons.views

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter

/**
 * RecyclerView that turns move events into range selection once setDragSelectActive gives a start
 * position.
 */
class MyRecyclerView(context: Context) : RecyclerView(context) {
    private var dragStart = -1

    fun setDragSelectActive(initialSelection: Int) {
        dragStart = initialSelection
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any event other than a move ends the drag.
        if (ev.action != MotionEvent.ACTION_MOVE) dragStart = -1
        if (dragStart == -1) return super.dispatchTouchEvent(ev)
        val pos = findChildViewUnder(ev.x, ev.y)?.let { getChildAdapterPosition(it) } ?: return true
        // For example start 2 and finger over 5 selects positions 2 to 5; moving back never
        // deselects.
        for (k in minOf(dragStart, pos)..maxOf(dragStart, pos)) (adapter as MyRecyclerViewAdapter).toggleItemSelection(true, k, true)
        return true
    }
}
