/*
 * Walks LauncherActivity through its start-up paths against the AdHarness backend. These cover the
 * privacy sheet, the agreement kept in the config store, the splash ad from csj or gdt, and the
 * hand-over to MainActivity. The backend's config is set before setup so that the launcher's first
 * fetch sees it. Report order does not matter because AdHarness sorts the reports.
 */
package com.lvxingetch.luyj

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.ads.CsjSplashListener
import com.belvinex.shared.viewmodel.*
import com.bytedance.sdk.openadsdk.CSJAdError
import com.lvxingetch.luyj.activities.LauncherActivity
import com.lvxingetch.luyj.activities.MainActivity
import config.AdConfig
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.AdRepository

@RunWith(RobolectricTestRunner::class)
class LauncherFlowTest {
    private val h = AdHarness()
    /**
     * A getter, so each use reaches the application's config store at that moment.
     */
    private val store get() = h.app.singletonComponent.configStore

    @After
    fun stop() = h.stop()

    /**
     * Sets the backend's config first, then creates and sets up the launcher; null means the
     * backend has no config to serve.
     */
    private fun launch(config: String?) = Robolectric.buildActivity(LauncherActivity::class.java).also { h.backend.config = config }.setup().get()

    /**
     * Clicks a button in the most recently shown dialog, the privacy sheet.
     */
    private fun sheetButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun agreeShowsCsjSplashAndCloseOpensMain() {
        val launcher = launch("""{"splashConfig":{"codeId":"887001"}}""")
        h.waitFor { ShadowDialog.getLatestDialog() != null }
        // Agreeing starts the csj splash for code id 887001.
        sheetButton(2131297394)
        h.waitFor { h.closeOf(launcher) != null }
        h.closeOf(launcher)!!.performClick()
        // Closing the splash finishes the launcher and opens MainActivity.
        h.waitFor { launcher.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertEquals(listOf("splash close 887001 csj", "splash show 887001 csj", "splash success 887001 csj"), h.events(3))
        // The agreement is persisted.
        assertEquals(true, runBlocking { store.isAgreed() })
    }

    @Test
    fun cancelLeavesWithoutAgreeing() {
        val first = launch("{}")
        h.waitFor { ShadowDialog.getLatestDialog() != null }
        // Cancel finishes the launcher at once, without storing agreement.
        sheetButton(2131296579)
        assertTrue(first.isFinishing)
        assertNotEquals(true, runBlocking { store.isAgreed() })
    }

    @Test
    fun storedAgreementSkipsTheSheetAndCsjFailureFallsBackToGdt() {
        // A stored agreement means no sheet is shown.
        runBlocking { store.setAgreed(true) }
        // An empty csj code id fails, and the launcher falls back to gdt slot 900001.
        val launcher = launch("""{"splashConfig":{"codeId":"","slotId":"900001"},"slotConfig":{"gdtSplashSlotId":"900001"}}""")
        h.waitFor { h.closeOf(launcher) != null }
        h.closeOf(launcher)!!.performClick()
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        // The empty code id of the csj failure leaves two spaces in that report.
        assertEquals(listOf("splash close 900001 gdt", "splash fail  csj", "splash show 900001 gdt", "splash success 900001 gdt"), h.events(4))
    }

    @Test
    fun noConfigFromBackendOrCacheOpensMain() {
        runBlocking { store.setAgreed(true) }
        // With no config from the backend and none cached either, the launcher goes straight to
        // MainActivity.
        val launcher = launch(null)
        h.waitFor { launcher.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun csjSplashListenerReportsOneFailureFetchesGdtOnceAndFinishesOnANullAd() {
        val launcher = launch("{}")
        val vm = SplashAdViewModel(h.app, AdRepository(h.url, "report/ad"), null, null, store)
        val config = Json.decodeFromString(AdConfig.serializer(), """{"slotConfig":{"gdtSplashSlotId":"900001"}}""")
        // The listener is driven by hand, with a gdt splash slot available as fallback.
        val listener = CsjSplashListener(vm, launcher, config, FrameLayout(launcher))
        // A render failure is reported once and fetches the gdt ad.
        listener.onSplashRenderFail(null, CSJAdError(5, "render"))
        val gdt = vm.gdtSplashAd
        // A later load failure neither reports again nor fetches another gdt ad, so the same
        // instance stays.
        listener.onSplashLoadFail(null)
        assertSame(gdt, vm.gdtSplashAd)
        // Render success with a null ad still reports success and leads the view model to finish.
        listener.onSplashRenderSuccess(null)
        h.waitFor { vm.finished.value == true }
        assertEquals(true, vm.finished.value)
        // The code id shows as null because this config has no splash section.
        assertEquals(listOf("splash fail null csj", "splash success null csj", "splash success null gdt"), h.events(3))
    }

    @Test
    fun factoryCreatesTheSixViewModels() {
        val launcher = launch("{}")
        // Setup ran dependency injection on the launcher.
        assertTrue(launcher.injected)
        for (cls in listOf(AdViewModel::class.java, BannerAdViewModel::class.java, FeedAdViewModel::class.java,
                InterstitialAdViewModel::class.java, LauncherViewModel::class.java, SplashAdViewModel::class.java)) {
            // Each of the six classes must be creatable through the launcher's ViewModelProvider.
            assertTrue(cls.isInstance(ViewModelProvider(launcher)[cls]))
        }
    }
}
