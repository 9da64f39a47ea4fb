package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import standin.AdViews;

/** Stand-in for the GDT ad SDK's interstitial: an empty or non-numeric placement gets no ad; a plain view over the activity. */
public final class UnifiedInterstitialAD extends LiteAbstractAD {
    private final String placementId;
    private final UnifiedInterstitialADListener listener;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String placementId, UnifiedInterstitialADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Decides from the id alone and fails only with code 4001, where the real SDK requests an ad
     * over the network.
     */
    public void loadAD() {
        String reason = AdViews.noAdReason(placementId);
        AdViews.later(() -> {
            if (reason != null) {
                listener.onNoAD(new AdError(4001, reason));
            } else {
                loaded();
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    /**
     * Loads the same plain ad as loadAD here.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(64, 256, 64, 256);
        activity.addContentView(view(activity), params);
    }

    public void showFullScreenAD(Activity activity) {
        activity.addContentView(view(activity), new ViewGroup.LayoutParams(-1, -1));
    }

    private View view(Activity activity) {
        return view = AdViews.make(activity, Color.rgb(170, 60, 0), "GDT interstitial " + placementId, () -> {
            listener.onRenderSuccess();
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, () -> {
            destroy();
            listener.onADClosed();
        });
    }

    public void destroy() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
