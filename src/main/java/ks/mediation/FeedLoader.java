/*
 * Starts a feed ad request for a mediation slot and keeps the slot and a weak context for the
 * listeners it creates. Express slots go through loadConfigFeedAd with FeedLoadListener, and other
 * slots through loadNativeAd with NativeLoadListener. The ad wrappers read clientBidding later to
 * decide whether their work moves to ThreadHelper.
 */
package ks.mediation;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;

public final class FeedLoader {
    public final MediationAdLoaderImpl adLoader;
    public final Bridge bridge;
    public final boolean clientBidding;
    public MediationAdSlotValueSet slotValueSet;
    /**
     * Held weakly so a pending request does not keep the activity alive.
     */
    public WeakReference<Context> contextRef;

    public FeedLoader(MediationAdLoaderImpl adLoader, Bridge bridge, boolean clientBidding) {
        this.adLoader = adLoader;
        this.bridge = bridge;
        this.clientBidding = clientBidding;
    }

    public final void load(Context context, MediationAdSlotValueSet slot) {
        // Set before the request starts, so the listeners see this call's slot and context. A
        // second load overwrites both.
        contextRef = new WeakReference<>(context);
        slotValueSet = slot;
        KsLoadManager manager = KsAdSDK.getLoadManager(context);
        // Unlike KsAdLoader, which always asks for one ad, this requests slot.adCount ads.
        KsScene scene = new KsScene(slot.adnId, slot.adCount, slot.width, slot.height);
        if (slot.express) {
            manager.loadConfigFeedAd(scene, new FeedLoadListener(this));
        } else {
            manager.loadNativeAd(scene, new NativeLoadListener(this));
        }
    }
}
