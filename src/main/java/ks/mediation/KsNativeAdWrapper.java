/*
 * Wraps a loaded native ad as a Bridge. Code 8159 unpacks the activity, container, view lists and
 * binder bridge from the ValueSet and binds the ad, and code 8147 returns the ad's llsid. Binding
 * delegates to a new KsNativeMediationAd set up with this ad, the slot and a
 * NativeInteractionListener around mGMAd. Under client bidding the bind is queued on ThreadHelper
 * instead of running at once.
 */
package ks.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class KsNativeAdWrapper implements Bridge {
    public final FeedLoader loader;
    public final KsNativeAd feedAd;
    public final Bridge mGMAd;
    public final MediationAdSlotValueSet slot;

    public KsNativeAdWrapper(FeedLoader loader, KsNativeAd feedAd, MediationAdSlotValueSet slot, Bridge bridge) {
        this.loader = loader;
        this.feedAd = feedAd;
        this.mGMAd = bridge;
        this.slot = slot;
    }

    public final String getLlsid() {
        Object llsid = feedAd.getMediaExtraInfo().get("llsid");
        return llsid != null ? llsid.toString() : null;
    }

    /** Binds as KsNativeMediationAd does (clicks, logo, video), relaying show and click to mGMAd. */
    public final void bindAdView(Activity activity, ViewGroup container, List clickViews, List creativeViews, MediationViewBinder binder) {
        // A new KsNativeMediationAd is made on every bind, so binding twice creates two separate
        // objects.
        KsNativeMediationAd ad = new KsNativeMediationAd(loader.adLoader, mGMAd);
        ad.ksAd = feedAd;
        ad.slot = slot;
        ad.interactionListener = new NativeInteractionListener(mGMAd);
        ad.bindAdView(activity, container, clickViews, creativeViews, binder);
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        if (i == 8159) {
            Activity activity = valueSet.objectValue(20033, Activity.class);
            ViewGroup container = valueSet.objectValue(8067, ViewGroup.class);
            List clickViews = valueSet.objectValue(8068, List.class);
            List creativeViews = valueSet.objectValue(8069, List.class);
            Bridge binder = valueSet.objectValue(8071, Bridge.class);
            // When both the loader and adLoader use client bidding, the bind is queued through
            // RegisterViewTask with kind 1 and the raw binder bridge, and call returns without
            // waiting for it.
            if (loader.clientBidding && loader.adLoader.isClientBidding()) {
                ThreadHelper.execute(new RegisterViewTask(this, activity, container, clickViews, creativeViews, binder, 1));
            } else {
                // Otherwise the ad binds immediately on the caller's thread, after
                // ViewBinderHelper converts the binder bridge.
                bindAdView(activity, container, clickViews, creativeViews, ViewBinderHelper.toViewBinder(binder));
            }
        } else if (i == 8147) {
            // Only 8147 returns a value of its own. After binding, 8159 falls through to
            // checkClassType like every other code.
            return getLlsid();
        }
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
