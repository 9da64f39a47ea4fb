/*
 * Horizontally scrolling breadcrumb bar with one TextView per path segment.
 */
package com.lvxingetch.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import app.ui.actions.BoundAction

class Breadcrumbs(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    val itemsLayout = LinearLayout(context).also { addView(it) }
    var firstItemLeft = 0

    fun setBreadcrumb(path: String) {
        itemsLayout.removeAllViews()
        // Empty segments are dropped, so /a/b/ gives two items, a / and b /.
        path.split("/").filter { it.isNotEmpty() }.forEach { itemsLayout.addView(TextView(context).apply { text = "$it /" }) }
        // Deferred until the view is laid out, when child positions are known.
        doOnLayout { BoundAction(this, 5)() }
    }
}
