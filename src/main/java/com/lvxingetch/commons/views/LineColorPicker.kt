/*
 * Row of colored stripes, one per entry in colors, where the selected stripe is full height and
 * the others are shrunk.
 */
package com.lvxingetch.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.actions.BoundAction

class LineColorPicker(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var colors = listOf<Int>()
    val colorCount get() = colors.size
    var pickerWidth = 0
    var stripeWidth = 0
    var initialized = false
    var selectedIndex = 0

    init {
        // A global layout listener fires on every layout pass, not once, so this action reruns
        // after each.
        viewTreeObserver.addOnGlobalLayoutListener { BoundAction(this, 6)() }
    }

    fun setupColors() {
        removeAllViews()
        colors.forEach { addView(View(context).apply { setBackgroundColor(it) }, LayoutParams(stripeWidth, LayoutParams.MATCH_PARENT)) }
    }

    fun selectColorAt(index: Int, animate: Boolean) {
        selectedIndex = index
        for (i in 0 until childCount) {
            // An index outside 0 until childCount leaves every stripe at 0.6.
            val scale = if (i == index) 1f else 0.6f
            if (animate) getChildAt(i).animate().scaleY(scale) else getChildAt(i).scaleY = scale
        }
    }
}
