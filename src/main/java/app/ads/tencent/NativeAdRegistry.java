/*
 * Loads native express ads and forwards the SDK's callbacks to the mediation loader. onADLoaded
 * wraps each returned view in a NativeExpressMediationAd, stores it in the static view-to-ad map
 * and reports it; the render callbacks look the wrapper up by view, so a view must pass through
 * onADLoaded before it renders.
 */
package app.ads.tencent;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

public final class NativeAdRegistry implements NativeExpressAD.NativeExpressADListener {
    public static HashMap expressAds = new HashMap();
    /**
     * cache is the same map object as expressAds, and both are static, so every registry instance
     * reads and writes one shared map.
     */
    public static HashMap cache = expressAds;
    public final MediationAdLoaderImpl adLoader;
    public final Bridge bridge;
    public final boolean clientBidding;

    public NativeAdRegistry(MediationAdLoaderImpl adLoader, Bridge bridge, boolean clientBidding) {
        this.adLoader = adLoader;
        this.bridge = bridge;
        this.clientBidding = clientBidding;
    }

    public final void load(Context context, MediationAdSlotValueSet slot) {
        new NativeExpressAD(context, slot.adnId, this).loadAD(slot.adCount);
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.isEmpty()) {
            adLoader.notifyAdFailed(80001, "load list is empty");
            return;
        }
        for (NativeExpressADView view : list) {
            NativeExpressMediationAd ad = new NativeExpressMediationAd(adLoader, bridge);
            ad.expressAd = view;
            ad.registry = this;
            ad.clientBiddingEnabled = clientBidding;
            expressAds.put(view, ad);
            // One success per view: a list of three views gives three notifyAdSuccess calls, each
            // with its own wrapper.
            adLoader.notifyAdSuccess(ad, bridge);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        adLoader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    /**
     * In both render callbacks, a view absent from the map makes the lookup null and the call
     * throw NullPointerException.
     */
    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        ((NativeExpressMediationAd) expressAds.get(view)).notifyRenderSuccess(-1.0F, -2.0F);
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        ((NativeExpressMediationAd) expressAds.get(view)).notifyRenderFail(view, 80003, "render failed");
    }
}
