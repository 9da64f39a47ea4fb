/*
 * Opens links in the policy text in WebViewActivity, passing the tapped span's url as the url
 * extra instead of using default link handling. Touch events other than a release, and releases
 * that land on no URL span, fall through to LinkMovementMethod.
 */
package policy

import android.content.Intent
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.ui.webview.WebViewActivity

class PolicyLinkMovementMethod(private val dialog: PrivacyPolicyBottomDialog) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        val layout = widget.layout
        // The touch point is converted to layout coordinates by subtracting padding and adding
        // scroll, so taps on scrolled text still resolve to the right line and character.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
        val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        dialog.activity.startActivity(Intent(dialog.activity, WebViewActivity::class.java).putExtra("url", span.url))
        return true
    }
}
