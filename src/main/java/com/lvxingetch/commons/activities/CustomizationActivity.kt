/*
 * Shows whether a shared theme is in use and keeps that label current: onCreate builds the layout,
 * registers a preference listener that calls refresh and hands a CursorLoader for the themes
 * provider URI to an action on a background thread, and onDestroy hands the same listener to an
 * action on the prefs.
 */
package com.lvxingetch.commons.activities

import android.content.ContentValues
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.loader.content.CursorLoader
import app.glide.support.ActionLambda
import app.ui.actions.BoundAction
import com.lvxingetch.luyj.databinding.ActivityCustomizationBinding
import kotlin.concurrent.thread
import extensions.baseConfig

class CustomizationActivity : BaseSimpleActivity() {
    var sharedTheme: ContentValues? = null
    lateinit var label: TextView
    lateinit var loading: Thread
    /**
     * Kept in a field because SharedPreferences holds listeners only weakly; an inline lambda
     * could be collected and stop firing.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> refresh() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        label = TextView(this)
        setContentView((BoundAction(this, 0)() as ActivityCustomizationBinding).root.apply { addView(label) })
        baseConfig.prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        val loader = CursorLoader(this, Uri.parse("content://com.lvxingetch.commons.provider/themes"), null, null, null, null)
        loading = thread { ActionLambda(2, this, loader)() }
    }

    override fun onResume() {
        super.onResume()
        ActionLambda(3, baseConfig, this)()
    }

    override fun onDestroy() {
        ActionLambda(7, baseConfig.prefs, prefsListener)()
        super.onDestroy()
    }

    fun refresh() {
        label.text = sharedTheme?.let { "shared theme $it" } ?: "own theme"
    }
}
