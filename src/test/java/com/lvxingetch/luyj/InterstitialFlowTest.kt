/*
 * Runs InterstitialAdViewModel against the AdHarness backend on a plain activity. The tests check
 * which network shows the interstitial, what gets reported and when the ad is reloaded. A shown ad
 * is detected by the view tagged close in the activity's window.
 */
package com.lvxingetch.luyj

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import app.ads.GdtInterstitialListener
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import config.AdConfig
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AdRepository
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InterstitialFlowTest {
    private val h = AdHarness()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val vm = InterstitialAdViewModel(h.app, AdRepository(h.url, "report/ad"), null, null, h.app.singletonComponent.configStore)

    @After
    fun stop() = h.stop()

    /**
     * Wraps the given slot fields into an AdConfig with a reload delay of 1000 ms.
     */
    private fun config(slot: String) = Json.decodeFromString(AdConfig.serializer(), """{"slotConfig":{$slot,"reloadDelay":1000}}""")

    /**
     * Advances the main looper by one second, the reload delay, so that a scheduled reload runs.
     */
    private fun afterDelay() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    @Test
    fun csjInterstitialShowsReportsItsCodeIdAndReloadsAfterClose() {
        // A valid csj code id shows directly and reports show and success.
        vm.reload(activity, config(""""codeId":"947002""""), 0)
        h.waitFor { h.closeOf(activity) != null }
        assertEquals(listOf("interstitial show 947002 csj", "interstitial success 947002 csj"), h.events(2))
        // Closing removes the ad, and after the delay another one is shown.
        h.closeOf(activity)!!.performClick()
        assertNull(h.closeOf(activity))
        afterDelay()
        assertNotNull(h.closeOf(activity))
    }

    @Test
    fun csjErrorFallsBackToGdtShownInAWindowUnlessFullScreen() {
        // Code id x fails on csj, and the flow falls back to the gdt placement.
        vm.reload(activity, config(""""codeId":"x","gdtPlacementId":"900002","slotId":"900002""""), 0)
        h.waitFor { h.closeOf(activity) != null }
        // The ad is not full screen, so it sits in a window whose content has a left margin of 64.
        assertEquals(64, ((h.closeOf(activity)!!.parent as ViewGroup).layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        assertEquals(listOf("interstitial fail x csj", "interstitial show 900002 gdt", "interstitial success 900002 gdt"), h.events(3))
    }

    @Test
    fun gdtFailureIsReportedOnceAndOnlyNoAdReloads() {
        // The listener is driven directly; vm is what it reports to and reloads through.
        val listener = GdtInterstitialListener(activity, config(""""codeId":"947002","slotId":"900002""""), vm)
        // A render failure is reported but schedules no reload, so nothing shows after the delay.
        listener.onRenderFail()
        afterDelay()
        assertNull(h.closeOf(activity))
        // No-ad does reload, and the reload goes to csj with code id 947002; the only fail event
        // is the one for gdt.
        listener.onNoAD(null)
        afterDelay()
        assertNotNull(h.closeOf(activity))
        assertEquals(listOf("interstitial fail 900002 gdt", "interstitial show 947002 csj", "interstitial success 947002 csj"), h.events(3))
    }
}
