/*
 * Opens three shared screens under native graphics and saves a screenshot of each. The first is
 * WebViewActivity with a url extra. The second is a PrivacyPolicyBottomDialog shown over
 * LauncherActivity, with an HTML link in its text. The third is AboutActivity. The sheet's result
 * listener prints the answer once the button with that resource id is clicked.
 */
import android.content.Intent
import android.os.Looper
import android.view.View
import app.about.screen.AboutActivity
import app.saveScreenshot
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.ui.webview.WebViewActivity
import com.lvxingetch.luyj.activities.LauncherActivity
import java.time.Duration
import listener.PolicyResultListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharedScreensExample {
    private fun shot(view: View, name: String) {
        // Advancing the looper half a second lets pending layout and posted work finish before the
        // view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        println("screenshot: ${saveScreenshot(view, name)}")
    }

    @Test
    fun openEachScreen() {
        val web = buildActivity(WebViewActivity::class.java, Intent().putExtra("url", "http://localhost:8080/privacy")).setup().get()
        // The shadow records the last url the WebView was asked to load, which shows whether the
        // url extra reached it.
        println("web page: ${shadowOf(web.binding.webView).lastLoadedUrl}")
        shot(web.window.decorView, "webview")
        val launcher = buildActivity(LauncherActivity::class.java).setup().get()
        val sheet = PrivacyPolicyBottomDialog(launcher, "Please read our <a href=\"http://localhost:8080/privacy\">privacy policy</a>.")
        sheet.resultListener = PolicyResultListener { println("privacy sheet answered: agreed=$it") }
        sheet.show()
        shot(sheet.window!!.decorView, "privacy-sheet")
        sheet.findViewById<View>(2131297394)!!.performClick()
        shot(buildActivity(AboutActivity::class.java).setup().get().window.decorView, "about")
    }
}
