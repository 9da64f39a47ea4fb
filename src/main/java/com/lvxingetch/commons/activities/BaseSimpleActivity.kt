package com.lvxingetch.commons.activities

import android.app.Activity
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity

open class BaseSimpleActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun updateMenuItemColors(activity: Activity, menu: Menu?, color: Int) {
            for (i in 0 until (menu ?: return).size()) menu.getItem(i).icon?.mutate()?.setTint(color)
        }
    }
}
