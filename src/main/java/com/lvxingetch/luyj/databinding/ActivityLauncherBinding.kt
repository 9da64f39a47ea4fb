/*
 * Inflates activity_launcher with no parent and holds its root, cast to FrameLayout. Any other
 * root type throws ClassCastException.
 */
package com.lvxingetch.luyj.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lvxingetch.luyj.R

class ActivityLauncherBinding(val root: FrameLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLauncherBinding(inflater.inflate(R.layout.activity_launcher, null, false) as FrameLayout)
    }
}
