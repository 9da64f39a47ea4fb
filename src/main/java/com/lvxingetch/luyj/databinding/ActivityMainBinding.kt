/*
 * Inflates activity_main with no parent and casts its root to ViewPager.
 */
package com.lvxingetch.luyj.databinding

import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.lvxingetch.luyj.R

class ActivityMainBinding(val root: ViewPager) {
    /**
     * This is the same object as root, because the layout's root view is the pager itself.
     */
    val viewPager = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as ViewPager)
    }
}
