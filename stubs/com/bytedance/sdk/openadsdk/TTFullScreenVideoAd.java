package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import standin.AdViews;

/** Stand-in for the CSJ ad SDK's full-screen video ad: a plain view over the activity; tap clicks, its "close" child closes. */
public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private MediationFullScreenManager manager;
    private View view;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        view = AdViews.make(context, Color.rgb(120, 40, 140), "CSJ video " + slot.codeId, () -> {
            if (manager != null) manager.shown = true;
            listener.onAdShow();
        }, () -> listener.onAdVideoBarClick(), () -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        });
        manager = slot.mediation ? new MediationFullScreenManager(slot.codeId, view) : null;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the ad's view is laid over the activity's own content. The CSJ SDK instead
     * opens its own full-screen activity to play the video.
     */
    public void showFullScreenVideoAd(Activity activity) {
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public MediationFullScreenManager getMediationManager() { return manager; }
}
