/*
 * Lets the WebView load http and https pages itself. Any other scheme goes to an ACTION_VIEW
 * intent and is reported as handled, and runCatching swallows the exception when no app can open
 * it.
 */
package webclient

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewPageClient(private val activity: Activity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.scheme in listOf("http", "https")) return false
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
        return true
    }
}
