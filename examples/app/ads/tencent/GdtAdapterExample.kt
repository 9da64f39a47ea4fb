/*
 * Walks the adapter classes of this package in four numbered parts, printing the events each
 * MediationAdLoaderImpl host collects. Native and native express loads go through
 * LoaderDispatchTask with kinds 6 and 8. For express ads it also sets prices, sends numbered calls
 * to the ad and checks NativeAdRegistry before and after the release call. Banner and feed holders
 * are checked through BannerReadyTask and BannerAction with set cpm values. Draw ads load through
 * DrawLoader with kind 7 and reuse the NativeAdHolder from part 3.
 */
package app.ads.tencent

import ks.mediation.LoaderDispatchTask
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.BiddingLossReason
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedADData
import draw.DrawLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdtAdapterExample {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Width and height are 0 and the express flag is true for every slot built here.
     */
    private fun slot(id: String, count: Int) = MediationAdSlotValueSet(id, count, 0, 0, true, false)

    /**
     * Sleeps first so background work can post to the main looper, then runs whatever was posted.
     */
    private fun idle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun run() {
        println("1. unified native (NativeAdLoadRequest)")
        // A numeric and a non-numeric id, to compare the events each produces.
        for (id in listOf("1001", "abc")) {
            val host = MediationAdLoaderImpl()
            LoaderDispatchTask(NativeAdLoadRequest(host, null), context, slot(id, 2), 6).run()
            println("  slot $id -> ${host.events}")
        }
        val host = MediationAdLoaderImpl()
        // Feeds the listener an empty list and then a null error directly, without any load.
        UnifiedNativeListener(NativeAdLoadRequest(host, null)).run { onADLoaded(emptyList<NativeUnifiedADData>()); onNoAD(null) }
        println("  empty list, null error -> ${host.events}")

        println("2. native express (NativeAdRegistry)")
        val empty = MediationAdLoaderImpl()
        LoaderDispatchTask(NativeAdRegistry(empty, null, true), context, slot("2002", 0), 8).run()
        println("  0 ads -> ${empty.events}")
        for (client in listOf(true, false)) {
            // Client and server bidding are always set opposite, so each pass covers one of the
            // two.
            val h = MediationAdLoaderImpl().apply { clientBidding = client; serverBidding = !client }
            LoaderDispatchTask(NativeAdRegistry(h, null, true), context, slot("2002", 1), 8).run()
            val ad = h.ad as NativeExpressMediationAd
            val view = ad.expressAd
            // These prices feed the calls that follow; the print below reports the win price
            // reached from cpm 12.9.
            ad.cpm = 12.9
            view.ecpm = 1500
            println("  client bidding $client: ${h.events}, in registry ${NativeAdRegistry.cache[view] === ad}")
            ad.call(6083, null, Void::class.java); idle()
            println("  6083 render -> ${h.events.last()}")
            println("  6081 -> ${ad.call(6081, null, Any::class.java)?.javaClass?.simpleName}, bid eCPM ${view.bidEcpm}; 8135 -> ${ad.call(8135, null, Boolean::class.java)}")
            ad.call(8142, null, Void::class.java)
            ad.call(8144, ValueSet().put(8006, mapOf("bidding_lose_reason" to BiddingLossReason.TIME_OUT)), Void::class.java); idle()
            println("  8142 win at cpm 12.9 -> ${view.winPrice}; 8144 loss TIME_OUT -> reason ${view.lossReason}")
            println("  8147 request id -> ${ad.call(8147, null, String::class.java)}")
            ad.call(8109, null, Void::class.java)
            // Uses print, not println, so the check after the looper idle can show whether
            // destruction waited for the main thread.
            print("  8109 -> in registry ${NativeAdRegistry.expressAds.containsKey(view)}, 8120 ${ad.call(8120, null, Boolean::class.java)}, destroyed ${view.destroyed}")
            idle()
            println(", after main looper ${view.destroyed}")
        }

        println("3. banner and feed holders")
        val banner = BannerAdHolder(MediationAdLoaderImpl(), null).apply { cpm = 3.7 }
        // Checked once with no banner and again after one is attached.
        print("  BannerReadyTask: no banner ${BannerReadyTask(banner).call()}")
        banner.banner = UnifiedBannerView(context)
        println(", banner ${BannerReadyTask(banner).call()}")
        BannerAction(banner, 1).run()
        BannerAction(banner, 0).run()
        println("  BannerAction 1 at cpm 3.7 -> win ${banner.banner.winPrice}; 0 -> destroyed ${banner.banner.destroyed}, ${BannerReadyTask(banner).call()}")
        val native = NativeAdHolder(MediationAdLoaderImpl(), null)
        println("  NativeAdReadyTask: no ad ${NativeAdReadyTask(native).call()}")

        println("4. draw (DrawLoader)")
        // A normal slot, an empty id and a zero count; only results that are a FeedAdHolder go on
        // to the checks below.
        for ((id, count) in listOf("3003" to 1, "" to 1, "3003" to 0)) {
            val h = MediationAdLoaderImpl()
            LoaderDispatchTask(DrawLoader(h, null), context, slot(id, count), 7).run()
            println("  slot '$id' x$count -> ${h.events}")
            val feed = h.ad as? FeedAdHolder ?: continue
            // Borrows the draw ad, so NativeAdReadyTask is checked again with an ad present.
            native.ad = feed.ad
            feed.cpm = 8.5
            BannerAction(feed, 2).run()
            println("  NativeAdReadyTask with the draw view ${NativeAdReadyTask(native).call()}; BannerAction 2 at cpm 8.5 -> win ${feed.ad.winPrice}")
        }
    }
}
