package ks.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

/**
 * Runs bindAdView later on whatever thread executes it. Kind 0 casts target to KsNativeMediationAd
 * and any other kind to KsNativeAdWrapper, so the kind must match the target type or run throws
 * ClassCastException.
 */
public final class RegisterViewTask implements Runnable {

    public final int kind;
    public final Bridge target;
    public final Activity activity;
    public final ViewGroup container;
    public final List clickViews;
    public final List creativeViews;
    public final Bridge bridge;


    public RegisterViewTask(Bridge target, Activity activity, ViewGroup container, List clickViews, List creativeViews, Bridge bridge, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                KsNativeMediationAd nativeMediationAd = (KsNativeMediationAd) this.target;
                Activity activity = this.activity;
                ViewGroup container = this.container;
                List clickViews = this.clickViews;
                List creativeViews = this.creativeViews;
                // The binder Bridge is converted here at run time, the same way the synchronous
                // path converts it.
                MediationViewBinder binder = ViewBinderHelper.toViewBinder(this.bridge);
                nativeMediationAd.bindAdView(activity, container, clickViews, creativeViews, binder);
                return;

            default:
                KsNativeAdWrapper nativeAd = (KsNativeAdWrapper) this.target;
                Activity activity2 = this.activity;
                ViewGroup container2 = this.container;
                List clickViews2 = this.clickViews;
                List creativeViews2 = this.creativeViews;
                MediationViewBinder binder2 = ViewBinderHelper.toViewBinder(this.bridge);
                nativeAd.bindAdView(activity2, container2, clickViews2, creativeViews2, binder2);
                return;
        }
    }
}
