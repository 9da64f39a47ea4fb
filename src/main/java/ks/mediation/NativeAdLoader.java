/*
 * Requests ads from the KsAdSDK load manager for one mediation slot and reports the outcome to the
 * KsNativeLoader host. The load call builds a KsScene from the slot, and the express flag picks a
 * config feed request or a native request. The SDK then answers through one of this object's
 * listener methods. A success wraps the first non-null ad in a mediation ad object wired to the
 * host and passes it to notifyAdSuccess. SDK errors go straight to notifyAdFailed.
 */
package ks.mediation;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.List;

public final class NativeAdLoader implements KsLoadManager.FeedAdListener, KsLoadManager.NativeAdListener {
    public final KsNativeLoader host;
    public Context context;
    public MediationAdSlotValueSet slot;

    public NativeAdLoader(KsNativeLoader host) {
        this.host = host;
    }

    /**
     * This must run before any callback arrives, because onFeedAdLoad reads context and
     * onNativeAdLoad reads slot from these fields.
     */
    public final void load(Context context, MediationAdSlotValueSet slot) {
        this.context = context;
        this.slot = slot;
        KsLoadManager manager = KsAdSDK.getLoadManager(context);
        KsScene scene = new KsScene(slot.adnId, slot.adCount, slot.width, slot.height);
        if (slot.express) {
            manager.loadConfigFeedAd(scene, this);
        } else {
            manager.loadNativeAd(scene, this);
        }
    }

    /**
     * Null entries are skipped. A null list or an all-null list reports failure 80001 to the host
     * and returns null, so both callers act only on a non-null result.
     */
    private Object first(List ads) {
        if (ads != null) {
            for (Object ad : ads) {
                if (ad != null) return ad;
            }
        }
        host.notifyAdFailed(80001, "load成功，list为空");
        return null;
    }

    @Override
    public final void onFeedAdLoad(List<KsFeedAd> ads) {
        KsFeedAd ad = (KsFeedAd) first(ads);
        if (ad != null) {
            KsFeedMediationAd feedAd = new KsFeedMediationAd(host, host);
            feedAd.feedAd = ad;
            feedAd.bidding = host.isClientBidding();
            // Only a weak reference is kept, so the stored ad does not keep the context alive.
            feedAd.contextRef = new WeakReference<>(context);
            feedAd.loader = host;
            host.notifyAdSuccess(feedAd, host);
        }
    }

    @Override
    public final void onNativeAdLoad(List<KsNativeAd> ads) {
        KsNativeAd ad = (KsNativeAd) first(ads);
        if (ad != null) {
            KsNativeMediationAd nativeAd = new KsNativeMediationAd(host, host);
            nativeAd.ksAd = ad;
            nativeAd.slot = slot;
            nativeAd.useBidding = host.isClientBidding();
            nativeAd.interactionListener = new NativeInteractionListener(host);
            nativeAd.playListener = new NativeVideoPlayListener(nativeAd);
            // The same listener instance is stored on the wrapper and registered with the SDK ad,
            // so a video start reaches this wrapper.
            ad.setVideoPlayListener(nativeAd.playListener);
            host.notifyAdSuccess(nativeAd, host);
        }
    }

    @Override
    public final void onError(int code, String msg) {
        host.notifyAdFailed(code, msg);
    }
}
