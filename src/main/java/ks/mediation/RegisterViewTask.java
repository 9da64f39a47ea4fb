/*
 * Runs a deferred bindAdView on the executor so view binding can leave the calling thread. Kind 0
 * targets KsNativeMediationAd and any other kind targets KsNativeAdWrapper. Both convert the
 * stored bridge to a MediationViewBinder through ViewBinderHelper at run time. The target is cast
 * by kind, so a mismatched kind throws ClassCastException.
 */
package ks.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

public final class RegisterViewTask implements Runnable {

    public final int kind;
    /**
     * Typed as Bridge so either target class fits; kind decides which cast is applied.
     */
    public final Bridge target;
    public final Activity activity;
    public final ViewGroup container;
    public final List clickViews;
    public final List creativeViews;
    /**
     * The view binder bridge, converted only when the task runs.
     */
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
                MediationViewBinder binder = ViewBinderHelper.toViewBinder(this.bridge);
                // The lists are the ones captured at construction, and bindAdView may add the
                // creative views into the click list.
                nativeMediationAd.bindAdView(this.activity, this.container, this.clickViews, this.creativeViews, binder);
                return;

            default:
                KsNativeAdWrapper nativeAd = (KsNativeAdWrapper) this.target;
                nativeAd.bindAdView(this.activity, this.container, this.clickViews, this.creativeViews, ViewBinderHelper.toViewBinder(this.bridge));
                return;
        }
    }
}
