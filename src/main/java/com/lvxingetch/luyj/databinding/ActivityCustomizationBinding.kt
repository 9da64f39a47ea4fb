/*
 * Inflates the activity_customization layout with no parent and wraps its root. The root must be a
 * LinearLayout, or the cast throws ClassCastException.
 */
package com.lvxingetch.luyj.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lvxingetch.luyj.R

class ActivityCustomizationBinding(val root: LinearLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityCustomizationBinding(inflater.inflate(R.layout.activity_customization, null, false) as LinearLayout)
    }
}
