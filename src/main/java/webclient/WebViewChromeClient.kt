/*
 * Mirrors the page title into the activity title and shows load progress as a percentage subtitle.
 * For example, progress 42 shows 42%, and reaching 100 clears the subtitle.
 */
package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class WebViewChromeClient(private val activity: AppCompatActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        activity.title = title
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.supportActionBar?.subtitle = if (newProgress < 100) "$newProgress%" else null
    }
}
