/*
 * Drives the ks.mediation loaders and KsNativeLoader through MediationAdLoaderImpl hosts, which
 * collect callbacks in events. Every load or action goes through step, which clears the host's
 * events, runs the action, idles the main looper and prints what was collected. With client
 * bidding off and then on, a feed host loads express and non-express slots, and a KsNativeLoader
 * host does the same. Their ads are then probed with numbered Bridge calls and bound to a
 * three-view layout. The tail loads with a zero count, a zero width and a non-numeric id, and
 * sends four loader kinds through LoaderDispatchTask.
 */
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.ks.KsNativeLoader
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import ks.mediation.BannerLoader
import ks.mediation.FeedLoader
import ks.mediation.InterstitialLoader
import ks.mediation.LoaderDispatchTask
import ks.mediation.NativeAdHolder
import ks.mediation.RewardLoader
import ks.mediation.SplashLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KsAdapterExample {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Reused by every bind, which clears it first.
     */
    private val root = FrameLayout(activity)

    /**
     * Clearing first means each printed event list belongs to this action alone.
     */
    private fun step(name: String, host: MediationAdLoaderImpl, action: () -> Unit) {
        host.events.clear()
        action()
        shadowOf(Looper.getMainLooper()).idle()
        println("$name -> ${host.events}")
    }

    /**
     * Width defaults to 720 and height is fixed at 1280. KsNativeLoader loads directly; any other
     * host goes through a FeedLoader that gets the host as both of its first two arguments.
     */
    private fun load(host: MediationAdLoaderImpl, id: String, count: Int, express: Boolean, width: Int = 720) =
        step("${host.javaClass.simpleName} slot $id ${width}x1280 x$count express=$express bidding=${host.clientBidding}", host) {
            val slot = MediationAdSlotValueSet(id, count, width, 1280, express, true)
            if (host is KsNativeLoader) host.load(activity, slot) else FeedLoader(host, host, true).load(activity, slot)
        }

    /**
     * Sends a numbered call to the ad's Bridge with an optional ValueSet and asks for Any, so
     * callers cast the result themselves.
     */
    private fun call(ad: Bridge, code: Int, values: ValueSet? = null) = ad.call(code, values, Any::class.java)

    private fun bind(host: MediationAdLoaderImpl) {
        root.removeAllViews()
        // Child 0 is the view clicked later, and children 1 and 2 carry ids 12 and 13 to match the
        // MediationViewBinder below; the print then shows what the bind placed inside those two
        // frames.
        listOf(View(activity), FrameLayout(activity).apply { id = 12 }, FrameLayout(activity).apply { id = 13 }).forEach { root.addView(it) }
        activity.setContentView(root)
        val values = ValueSet().put(20033, activity).put(8067, root).put(8068, arrayListOf(root.getChildAt(0)))
            .put(8069, arrayListOf<View>()).put(8071, MediationViewBinder(12, 13))
        step("  8159 bind", host) { call(host.ad, 8159, values) }
        val media = (root.getChildAt(2) as ViewGroup).getChildAt(0)
        println("  logo ${(root.getChildAt(1) as ViewGroup).getChildAt(0)?.javaClass?.simpleName}, media video ${media?.tag?.javaClass?.simpleName}")
        step("  click", host) { root.getChildAt(0).performClick() }
    }

    @Test
    fun run() {
        // Everything in this loop runs once with client bidding off and once with it on.
        for (bidding in listOf(false, true)) {
            val feed = MediationAdLoaderImpl().apply { clientBidding = bidding }
            load(feed, "1001", 2, true)
            val view = call(feed.ad, 6081) as ViewGroup
            step("  6081 view, 8147 ${call(feed.ad, 8147)}; attach, click, close", feed) {
                activity.setContentView(view)
                view.performClick()
                view.getChildAt(0).performClick()
            }
            load(feed, "1001", 2, false)
            bind(feed)

            val host = KsNativeLoader().apply { clientBidding = bidding; useCustomVideo = bidding }
            load(host, "2002", 2, true)
            step("  6083 render", host) { call(host.ad, 6083) }
            println("  6081 ${call(host.ad, 6081)?.javaClass?.simpleName} 8135 ${call(host.ad, 8135)} 8147 ${call(host.ad, 8147)}")
            load(host, "2002", 2, false)
            bind(host)
            val ad = host.ad
            println("  8161 ${call(ad, 8161)} 8162 ${call(ad, 8162)} 8163 ${call(ad, 8163)} 8147 ${call(ad, 8147)}")
            (call(ad, 8164) as Bridge?)?.call(1, null, Void::class.java)
            println("  8164 -> video events ${(call(ad, 8320) as NativeAdHolder?)?.ad?.videoEvents}; 8120 ${call(ad, 8120)}")
            call(ad, 8109)
            println("  8109, then 8120 ${call(ad, 8120)} 8161 ${call(ad, 8161)}")
        }
        // Edge inputs: zero ads requested, a zero width, and an id that is not a number.
        load(MediationAdLoaderImpl(), "1001", 0, true)
        load(MediationAdLoaderImpl(), "1001", 1, true, 0)
        load(MediationAdLoaderImpl(), "abc", 2, false)
        val host = MediationAdLoaderImpl()
        listOf(SplashLoader(host, activity), RewardLoader(host, activity), BannerLoader(host, activity), InterstitialLoader(host, activity))
            .forEachIndexed { i, loader ->
                val slot = MediationAdSlotValueSet(if (i == 3) "abc" else "300$i", 1, 720, 1280, false, false)
                step("LoaderDispatchTask kind ${i + 2} slot ${slot.adnId}", host) { LoaderDispatchTask(loader, activity, slot, i + 2).run() }
                // Prints the caller entry of the ks_mediation preferences after each dispatch, or
                // null if none was written.
                println("  caller ${activity.getSharedPreferences("ks_mediation", 0).getString("caller", null)}")
            }
    }
}
