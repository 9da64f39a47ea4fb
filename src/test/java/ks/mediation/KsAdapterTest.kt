/*
 * Tests the KS mediation adapters through host loaders. A host records every callback as a string
 * in events and keeps the last ad in ad. Ads are driven through numeric call codes with ValueSet
 * arguments. Some loads and renders are posted to the main looper, so idle() decides when their
 * results appear. Slots default to 640 by 360.
 */
package ks.mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.ks.KsNativeLoader
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KsAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Runs everything queued on the main looper, which delivers posted loads and renders.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Builds a slot with the given id, ad count and express flag. Its width 640 and height 360 are
     * what the size checks and calls 8161 and 8162 report.
     */
    private fun slot(id: String, count: Int, express: Boolean) = MediationAdSlotValueSet(id, count, 640, 360, express, true)
    /**
     * Host that records callbacks, with client bidding switched on or off.
     */
    private fun host(bidding: Boolean) = MediationAdLoaderImpl().apply { clientBidding = bidding }

    @Test
    fun feedLoadSucceedsOnlyAfterRenderAndPassesEmptyListAndSdkErrors() {
        val host = host(true)
        // Under bidding, with true as the last argument, the result is posted, so nothing is
        // reported until the looper runs.
        FeedLoader(host, host, true).load(activity, slot("7", 2, true))
        assertEquals(listOf<String>(), host.events)
        idle()
        assertEquals(listOf("adSuccess KsFeedAdWrapper"), host.events)
        assertEquals(true, (host.ad as KsFeedAdWrapper).getLlsid().endsWith("-0"))
        // These three loads report synchronously, each as a failure with a code. A count of 0
        // gives 80001, an empty id is an invalid posId, and width 0 is an invalid size printed as
        // 0x360.
        FeedLoader(host, host, false).load(activity, slot("7", 0, false))
        FeedLoader(host, host, false).load(activity, slot("", 1, true))
        FeedLoader(host, host, false).load(activity, MediationAdSlotValueSet("7", 1, 0, 360, true, true))
        assertEquals(listOf("adFailed 80001 load成功，list为空", "adFailed 40003 invalid posId ", "adFailed 40004 invalid ad size 0x360"), host.events.drop(1))
    }

    @Test
    fun feedWrapperGivesItsViewThroughTheWorkerAndRelaysClickAndDislike() {
        val host = host(true)
        FeedLoader(host, host, true).load(activity, slot("7", 1, true))
        idle()
        // Call 6081 returns the feed view.
        val view = host.ad!!.call(6081, null, View::class.java) as ViewGroup
        view.performClick()
        view.getChildAt(0).performClick()
        // Clicking the view and clicking its first child relay two different events, 1009 and
        // 1014.
        assertEquals(listOf("event 1009", "event 1014"), host.events.drop(1))
    }

    @Test
    fun feedMediationAdRendersOnTheMainLooperUnderBiddingAndFailsWithoutAd() {
        // An express slot under bidding yields a KsFeedMediationAd once the looper runs.
        val host = KsNativeLoader().apply { clientBidding = true }
        host.load(activity, slot("7", 1, true))
        idle()
        val ad = host.ad as KsFeedMediationAd
        // The render is posted: right after the call, only the load's success has been reported.
        ad.call(6083, null, Void::class.java)
        assertEquals(1, host.events.size)
        idle()
        ad.feedAd = null
        // Without a feed ad, the same call reports a render failure with code 80003.
        ad.call(6083, null, Void::class.java)
        idle()
        // Render success carries the size -1.0 by -2.0.
        assertEquals(listOf("renderSuccess -1.0x-2.0", "renderFail 80003 渲染失败"), host.events.drop(1))
    }

    @Test
    fun nativeMediationAdBindsMutedVideoAndMergedClickViewsThenDestroys() {
        val host = KsNativeLoader()
        // Without bidding, the load is reported at once, so the ad is available without idling.
        host.load(activity, slot("7", 1, false))
        val ad = host.ad as KsNativeMediationAd
        val root = FrameLayout(activity)
        val creative = View(activity)
        val media = FrameLayout(activity).apply { id = 13 }
        listOf(media, creative).forEach { root.addView(it) }
        // Binds with the activity, the root, an empty first list, the creative in the second list,
        // and a binder naming ids 12 and 13; 13 is the media container here.
        ad.call(8159, ValueSet().put(20033, activity).put(8067, root).put(8068, arrayListOf<View>()).put(8069, arrayListOf(creative))
            .put(8071, MediationViewBinder(12, 13)), Void::class.java)
        // The video view placed in the media container is tagged with a play config that has sound
        // off.
        assertEquals(false, (media.getChildAt(0).tag as KSAdVideoPlayConfigImpl).isVideoSoundEnable)
        creative.performClick()
        // Binding reports videoStart, and the creative's click relays event 1009.
        assertEquals(listOf("adSuccess KsNativeMediationAd", "videoStart", "event 1009"), host.events)
        // Call 8162 gives the slot height 360 until call 8109 destroys the ad; after that, 8120
        // reports true and 8162 gives 0.
        assertEquals(360, ad.call(8162, null, Int::class.java))
        ad.call(8109, null, Void::class.java)
        assertEquals(true, ad.call(8120, null, Boolean::class.java))
        assertEquals(0, ad.call(8162, null, Int::class.java))
    }

    @Test
    fun nativeWrapperBindsLogoSlotAndMutedVideoAndRelaysClicks() {
        val host = host(false)
        FeedLoader(host, host, false).load(activity, slot("7", 1, false))
        val root = FrameLayout(activity)
        // Two containers with ids 12 and 13, matching the binder: the first takes the logo and the
        // second the video.
        val (logo, media) = List(2) { FrameLayout(activity).apply { id = 12 + it; root.addView(this) } }
        // The logo container goes in the first list, so its click is relayed.
        host.ad!!.call(8159, ValueSet().put(20033, activity).put(8067, root).put(8068, arrayListOf<View>(logo)).put(8069, arrayListOf<View>())
            .put(8071, MediationViewBinder(12, 13)), Void::class.java)
        // The logo container receives an ImageView.
        assertTrue(logo.getChildAt(0) is ImageView)
        assertEquals(false, (media.getChildAt(0).tag as KSAdVideoPlayConfigImpl).isVideoSoundEnable)
        logo.performClick()
        assertEquals("event 1009", host.events.last())
    }

    @Test
    fun ksNativeLoaderUnderBiddingLoadsOnTheMainLooper() {
        val host = KsNativeLoader().apply { clientBidding = true }
        // Under bidding the native load is posted, so ad is still null right after load.
        host.load(activity, slot("7", 2, false))
        assertNull(host.ad)
        idle()
        val ad = host.ad as KsNativeMediationAd
        assertEquals(true, ad.useBidding)
        // Call 8161 returns the slot width 640.
        assertEquals(640, ad.call(8161, null, Int::class.java))
    }

    @Test
    fun loaderDispatchTaskRunsKindsZeroToFiveAndRecordsTheCaller() {
        // Preferences file where the dispatch task records its caller; it is cleared before each
        // run so the check sees only this run's write.
        val prefs = activity.getSharedPreferences("ks_mediation", 0)
        val events = (0..5).map { kind ->
            val host = KsNativeLoader()
            val loader = listOf(FeedLoader(host, host, false), NativeAdLoader(host), SplashLoader(host, activity),
                RewardLoader(host, activity), BannerLoader(host, activity), InterstitialLoader(host, activity))[kind]
            prefs.edit().clear().commit()
            // Even kinds get the valid id 7 and odd kinds the id x, so every other loader fails.
            LoaderDispatchTask(loader, activity, slot(if (kind % 2 == 0) "7" else "x", 1, false), kind).run()
            assertEquals(LoaderDispatchTask::class.java.name, prefs.getString("caller", null))
            // Each host must have recorded exactly one callback.
            host.events.single()
        }
        val failed = "adFailed 40003 invalid posId x"
        // All odd kinds fail with 40003 for posId x; each even kind reports success, named after
        // its ad or loader type.
        assertEquals(listOf("adSuccess KsNativeAdWrapper", failed, "adSuccess SplashLoader", failed, "adSuccess BannerLoader", failed), events)
    }
}
