/*
 * Full-screen web view that loads the URL passed in the "url" extra inside BaseActivity's toolbar
 * layout. The back action first walks back through the page history and only then leaves the
 * activity. JavaScript is turned on, and page, chrome and long-press handling go to listener
 * objects that receive this activity.
 */
package com.belvinex.shared.ui.webview

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebViewClient
import app.ui.actions.BoundAction
import com.google.android.material.internal.EdgeToEdgeUtils
import com.belvinex.share.databinding.BelvinexCommonActivityWebviewBinding
import com.belvinex.shared.ui.base.BaseActivity
import webclient.WebViewChromeClient
import webclient.WebViewLongClickListener
import webclient.WebViewPageClient

class WebViewActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through BaseActivity's override, so the web view sits in the content frame under
        // the toolbar.
        setContentView(binding.root)
        // Runs after the base call that passed false, so true is the setting that stays for this
        // screen.
        EdgeToEdgeUtils.applyEdgeToEdge(window, true)
        // If the extra is absent, nothing is loaded and the web view stays blank.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // The background is made transparent only outside night mode; in night mode the web view
        // keeps its default background.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES) {
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.webView.webChromeClient = WebViewChromeClient(this)
        binding.webView.webViewClient = WebViewPageClient(this)
        binding.webView.setOnLongClickListener(WebViewLongClickListener())
    }

    /**
     * Built on first access, which is the setContentView call in onCreate, so the same instance
     * backs every later use.
     */
    val binding: BelvinexCommonActivityWebviewBinding by lazy {
        BoundAction(this, 13)() as BelvinexCommonActivityWebviewBinding
    }

    /**
     * Also reached from the toolbar Up arrow through BaseActivity.onOptionsItemSelected.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
