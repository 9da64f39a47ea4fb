/*
 * Wraps each subclass's content view in a shared layout made of a content frame, an app bar and a
 * toolbar, and makes that toolbar the action bar with a back arrow. Subclasses call setContentView
 * as usual. The override inflates the shared layout, checks that the required children exist, puts
 * the given view into the frame and applies the edge-to-edge setting. The toolbar's Up item is
 * turned into a back press.
 */
package com.belvinex.shared.ui.base

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.internal.EdgeToEdgeUtils
import com.belvinex.share.R

abstract class BaseActivity : AppCompatActivity() {

    @SuppressLint("PrivateResource")
    override fun setContentView(view: View?) {
        // Wrap the given content in the shared layout that holds the app bar and toolbar
        val root = layoutInflater.inflate(R.layout.belvinex_common_activity_base, null, false)
        // Holds the ID being checked at each step, so the exception at the end names the first
        // required child that was not found.
        var missingId = R.id.content_frame
        val container = ViewBindings.findChildViewById<FrameLayout>(root, missingId)
        if (container != null) {
            missingId = R.id.app_bar
            if (ViewBindings.findChildViewById<AppBarLayout>(root, missingId) != null) {
                missingId = R.id.toolbar
                if (ViewBindings.findChildViewById<MaterialToolbar>(root, missingId) != null) {
                    // Assumes the shared layout's root is a ConstraintLayout; the cast throws if
                    // it is not.
                    val layout = root as ConstraintLayout
                    // The given view goes into the frame before the wrapper is installed, so it is
                    // shown inside the shared layout and not in place of it.
                    container.addView(view)
                    super.setContentView(layout)
                    // Looked up only after super.setContentView, because findViewById searches the
                    // window content that call has just set.
                    val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
                    if (toolbar != null) {
                        setSupportActionBar(toolbar)
                        supportActionBar?.apply {
                            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                            setDisplayHomeAsUpEnabled(true)
                            setDisplayShowTitleEnabled(true)
                        }
                    }
                    // WebViewActivity calls this again with true after setContentView returns, so
                    // its later call wins for that screen.
                    EdgeToEdgeUtils.applyEdgeToEdge(window, false)
                    return
                }
            }
        }
        // Reached only when one of the three lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Final, so every subclass gets the same Up handling: the toolbar arrow goes through
     * onBackPressed, which picks up any override such as WebViewActivity's.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
