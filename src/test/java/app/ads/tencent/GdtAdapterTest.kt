/*
 * Runs Robolectric tests of ad adapters, driven through LoaderDispatchTask and the holder,
 * ready-task and action classes. MediationAdLoaderImpl acts as a host that records each success,
 * failure and render callback as a string in events. Assertions compare those strings, the ad the
 * host received last, and fields on the ad views.
 */
package app.ads.tencent

import ks.mediation.LoaderDispatchTask
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.BiddingLossReason
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedADData
import draw.DrawLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdtAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Each slot carries an id and an ad count, zero width and height, and two fixed flags. Here
     * 1001 is expected to yield an ad and x to fail as an invalid posId.
     */
    private fun slot(id: String, count: Int) = MediationAdSlotValueSet(id, count, 0, 0, true, false)

    /**
     * Sleeps so background work can finish, then drains whatever that work posted to the main
     * looper.
     */
    private fun idle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun unifiedLoadReportsFirstAdOrFailure() {
        val host = MediationAdLoaderImpl()
        LoaderDispatchTask(NativeAdLoadRequest(host, null), context, slot("1001", 2), 6).run()
        LoaderDispatchTask(NativeAdLoadRequest(host, null), context, slot("x", 1), 6).run()
        UnifiedNativeListener(NativeAdLoadRequest(host, null)).run { onADLoaded(emptyList<NativeUnifiedADData>()); onNoAD(null) }
        // The expected order is: the valid slot succeeds, the bad posId fails with 4001, and an
        // empty list and a null error each fail with 80001.
        assertEquals(listOf("adSuccess NativeUnifiedAd", "adFailed 4001 invalid posId: x", "adFailed 80001 load list is empty", "adFailed 80001 error is null"), host.events)
    }

    @Test
    fun emptyExpressAndDrawListsFailWith80001() {
        val host = MediationAdLoaderImpl()
        // Slots with a count of 0 make both the express loader and the draw loader report an
        // empty-list failure.
        LoaderDispatchTask(NativeAdRegistry(host, null, false), context, slot("2002", 0), 8).run()
        LoaderDispatchTask(DrawLoader(host, null), context, slot("3003", 0), 7).run()
        assertEquals(List(2) { "adFailed 80001 load list is empty" }, host.events)
    }

    @Test
    fun expressAdAnswersHostUnderClientBidding() {
        // With clientBidding true, the express ad answers the bidding calls below. It records a
        // render size, turns cpm 12.9 into win price 12, and turns LOW_PRICE into loss reason 1.
        val host = MediationAdLoaderImpl().apply { clientBidding = true }
        LoaderDispatchTask(NativeAdRegistry(host, null, true), context, slot("2002", 1), 8).run()
        val ad = host.ad as NativeExpressMediationAd
        val view = ad.expressAd
        ad.cpm = 12.9
        assertTrue(NativeAdRegistry.cache[view] === ad)
        ad.call(6083, null, Void::class.java)
        ad.call(8142, null, Void::class.java)
        // The loss reason travels as a map stored under key 8006 in the value set.
        ad.call(8144, ValueSet().put(8006, mapOf("bidding_lose_reason" to BiddingLossReason.LOW_PRICE)), Void::class.java)
        idle()
        assertEquals("renderSuccess -1.0x-2.0", host.events.last())
        assertEquals(listOf(12, 1), listOf(view.winPrice, view.lossReason))
        // Call 8147 returns the request_id from the view's extra info.
        assertEquals(view.extraInfo["request_id"], ad.call(8147, null, String::class.java))
        ad.call(8109, null, Void::class.java)
        assertTrue(ad.call(8120, null, Boolean::class.java) as Boolean)
        // After 8109, call 8120 answers true and the view has already left expressAds. The view is
        // destroyed only after the next idle, so destruction is posted rather than immediate.
        assertFalse(NativeAdRegistry.expressAds.containsKey(view) || view.destroyed)
        idle()
        assertTrue(view.destroyed)
    }

    @Test
    fun bannerAndFeedHoldersActOnTheirAds() {
        // Readiness depends on a banner view being set: none is not ready, and an assigned
        // UnifiedBannerView is ready.
        val banner = BannerAdHolder(MediationAdLoaderImpl(), null).apply { cpm = 3.7 }
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, BannerReadyTask(banner).call())
        banner.banner = UnifiedBannerView(context)
        assertEquals(AdIsReadyStatus.AD_IS_READY, BannerReadyTask(banner).call())
        BannerAction(banner, 1).run()
        BannerAction(banner, 0).run()
        // After actions 1 and 0, the view holds win price 3, truncated from cpm 3.7, and the
        // holder reports not ready again.
        assertEquals(3, banner.banner.winPrice)
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, BannerReadyTask(banner).call())
        // A native holder with no ad reports not ready.
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, NativeAdReadyTask(NativeAdHolder(MediationAdLoaderImpl(), null)).call())
    }

    @Test
    fun drawLoaderReportsRenderedFeedHolders() {
        val host = MediationAdLoaderImpl()
        LoaderDispatchTask(DrawLoader(host, null), context, slot("3003", 2), 7).run()
        // A count of 2 yields two FeedAdHolder successes, and the host keeps the last one as ad.
        assertEquals(listOf("adSuccess FeedAdHolder", "adSuccess FeedAdHolder"), host.events)
        val feed = (host.ad as FeedAdHolder).apply { cpm = 8.5 }
        BannerAction(feed, 2).run()
        // Action 2 truncates cpm 8.5 to win price 8 on the feed's ad, and a holder given that ad
        // reports ready.
        assertEquals(8, feed.ad.winPrice)
        assertEquals(AdIsReadyStatus.AD_IS_READY, NativeAdReadyTask(NativeAdHolder(host, null).apply { ad = feed.ad }).call())
    }
}
