/*
 * Robolectric tests of the shared screens: BaseActivity's toolbar wrapper, WebViewActivity's back
 * handling, and the privacy-policy bottom sheet with its links and result buttons. The sheet test
 * needs native graphics so that touch coordinates can be computed from a real text layout.
 */
package com.belvinex.shared.ui

import android.content.*
import android.os.Looper
import android.text.Spannable
import android.text.style.URLSpan
import android.view.*
import android.widget.TextView
import com.belvinex.share.R
import com.belvinex.shared.ui.base.BaseActivity
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.ui.webview.WebViewActivity
import com.lvxingetch.luyj.activities.LauncherActivity
import listener.PolicyResultListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SharedScreensTest {
    /**
     * Activity whose inflater strips the toolbar view from every layout it inflates, so
     * BaseActivity's wrapper is built without one. cloneInContext hands out the unmodified
     * inflater, so only inflation through this object is affected.
     */
    class NoToolbar : BaseActivity() {
        override fun getLayoutInflater(): LayoutInflater = super.getLayoutInflater().let { real ->
            object : LayoutInflater(this) {
                override fun cloneInContext(c: Context) = real
                override fun inflate(res: Int, root: ViewGroup?, attach: Boolean): View = real.inflate(res, root, attach)
                    .also { v -> v.findViewById<View>(R.id.toolbar).let { (it.parent as ViewGroup).removeView(it) } }
            }
        }
    }

    @Test
    fun wrapperWithoutToolbarThrowsNamingIt() {
        val a = buildActivity(NoToolbar::class.java).setup().get()
        // Binding the wrapper without its toolbar fails with a NullPointerException whose message
        // names the missing id.
        val e = assertThrows(NullPointerException::class.java) { a.setContentView(View(a)) }
        assertEquals("Missing required view with ID: com.lvxingetch.luyj:id/toolbar", e.message)
    }

    @Test
    fun webPageSitsInWrapperAndBackWalksHistoryFirst() {
        val a = buildActivity(WebViewActivity::class.java, Intent().putExtra("url", "http://localhost/a")).setup().get()
        val web = a.binding.webView
        // The page view is the first child of the wrapper's content container, which is looked up
        // by its resource id.
        assertSame(web, a.findViewById<ViewGroup>(2131296328).getChildAt(0))
        assertTrue(a.supportActionBar != null && web.settings.javaScriptEnabled)
        // Two history entries make a back step possible.
        listOf("http://localhost/a", "http://localhost/b").forEach(shadowOf(web)::pushEntryToHistory)
        // Home goes back in history instead of finishing.
        a.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals("http://localhost/a" to false, web.url to a.isFinishing)
        // With no earlier entry, back finishes the activity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        // Without a url extra, nothing is loaded.
        assertNull(shadowOf(buildActivity(WebViewActivity::class.java).setup().get().binding.webView).lastLoadedUrl)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun policySheetOpensLinksAndReportsButtons() {
        val launcher = buildActivity(LauncherActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        // Builds a sheet from the policy HTML, records each button result into results and shows
        // the sheet.
        fun sheet() = PrivacyPolicyBottomDialog(launcher, launcher.getString(com.lvxingetch.luyj.R.string.privacy_policy_html))
            .apply { resultListener = PolicyResultListener { results += it }; show() }
        val d = sheet()
        assertEquals("Privacy policy", d.findViewById<TextView>(2131297674)!!.text.toString())
        val body = d.findViewById<TextView>(2131296468)!!
        // Runs queued main-thread work so that the body text and its spans are in place.
        shadowOf(Looper.getMainLooper()).idle()
        // Takes an offset one character into the second link, so the touch lands inside the link
        // rather than on its edge.
        val at = (body.text as Spannable).run { getSpanStart(getSpans(0, length, URLSpan::class.java)[1]) + 1 }
        // Builds an up event at that character's x and one pixel above its line's baseline, in
        // view coordinates.
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, body.totalPaddingLeft + body.layout.getPrimaryHorizontal(at),
            body.totalPaddingTop + body.layout.getLineBaseline(body.layout.getLineForOffset(at)) - 1f, 0)
        // The movement method claims the touch and opens the link.
        assertTrue(body.movementMethod.onTouchEvent(body, body.text as Spannable, up))
        val started = shadowOf(launcher).nextStartedActivity
        // Links open in WebViewActivity, with the address passed as the url extra.
        assertEquals(WebViewActivity::class.java.name to "http://localhost:8080/privacy", started.component!!.className to started.getStringExtra("url"))
        // The first button reports true and dismisses d; the second, clicked on a new sheet,
        // reports false.
        d.findViewById<View>(2131297394)!!.performClick()
        sheet().findViewById<View>(2131296579)!!.performClick()
        assertFalse(d.isShowing)
        assertEquals(listOf(true, false), results)
    }
}
