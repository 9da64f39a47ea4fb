/*
 * Each test sets the backend config, launches LauncherActivity and follows the user's path through
 * walk. It answers the privacy sheet if one appears, closes the splash and follows the started
 * intent into MainActivity. It then closes the interstitial and waits until the backend holds
 * enough reports to print. AdHarness h owns the backend and the app and is stopped after every
 * test. The three configs differ in whether mediation is set, whether agreement is stored
 * beforehand, and whether the splash code id is empty with a slotId beside it.
 */
import android.view.View
import app.saveScreenshot
import com.lvxingetch.luyj.AdHarness
import com.lvxingetch.luyj.activities.LauncherActivity
import com.lvxingetch.luyj.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The app's start: LauncherActivity under Robolectric against the backend stand-in, walked as a user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartExample {
    private val h = AdHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun firstStart() = walk("first", """{"splashConfig":{"codeId":"887001"},"slotConfig":{"codeId":"947002","reloadDelay":30000},"mediation":true}""")

    @Test
    fun agreedBefore() {
        // Stores agreement before the launcher starts, so walk is expected to find no sheet.
        runBlocking { h.app.singletonComponent.configStore.setAgreed(true) }
        walk("agreed", """{"splashConfig":{"codeId":"887001"},"slotConfig":{"codeId":"947002","reloadDelay":30000}}""")
    }

    @Test
    fun csjFailsGdtShows() = walk("fallback", """{"splashConfig":{"codeId":"","slotId":"900001"},"slotConfig":{"codeId":"x1","gdtPlacementId":"900002","gdtSplashSlotId":"900001","slotId":"900002","fullScreen":true,"reloadDelay":30000}}""")

    private fun walk(run: String, config: String) {
        println("\n=== $run: backend serves $config")
        h.backend.config = config
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Either the sheet or the splash's close control ends this wait, because with stored
        // agreement no sheet may ever come.
        h.waitFor { ShadowDialog.getLatestDialog() != null || h.closeOf(launcher) != null }
        val sheet = ShadowDialog.getLatestDialog()
        if (sheet == null) println("agreement stored before: no sheet") else {
            shot("$run-1-privacy-sheet", sheet.window!!.decorView, "privacy sheet")
            println("user taps Agree")
            sheet.findViewById<View>(2131297394).performClick()
        }
        h.waitFor { h.closeOf(launcher) != null }
        shot("$run-2-splash", launcher.window.decorView, "launcher with the splash ad")
        println("user taps the splash's Close")
        h.closeOf(launcher)!!.performClick()
        // Waits for the launcher to finish before asking which activity it started.
        h.waitFor { launcher.isFinishing }
        val next = shadowOf(launcher).nextStartedActivity
        println("launcher finished, started ${next.component!!.className}")
        // The launcher's started intent is passed on, so MainActivity gets the same extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        h.waitFor { h.closeOf(main) != null }
        shot("$run-3-main-interstitial", main.window.decorView, "main screen with the interstitial")
        println("user taps the interstitial's Close")
        h.closeOf(main)!!.performClick()
        shot("$run-4-main", main.window.decorView, "main screen")
        // Waits for at least six ad reports and two eCPM reports; with no timeout, fewer reports
        // hang the test.
        h.waitFor { h.backend.reports("/report/ad").size >= 6 && h.backend.reports("/report/ecpm").size >= 2 }
        for (path in listOf("/report/ad", "/report/ecpm")) h.backend.reports(path).forEach { println("backend received at $path: $it") }
    }

    private fun shot(name: String, view: View, what: String) {
        println("screen: $what -> ${saveScreenshot(view, name)}")
    }
}
