package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdViews;

/** Stand-in for the CSJ ad SDK's splash ad: a plain view; shown when attached, clicked when tapped, closed by its "close" child. */
public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int reason);
    }

    private final MediationBaseManager manager;
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        manager = slot.mediation ? new MediationBaseManager(slot.codeId, "splash") : null;
        view = AdViews.make(context, Color.rgb(0, 90, 160), "CSJ splash " + slot.codeId, () -> {
            if (manager != null) manager.shown = true;
            listener.onSplashAdShow(this);
        }, () -> listener.onSplashAdClick(this), () -> listener.onSplashAdClose(this, 1));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() { return view; }

    public MediationBaseManager getMediationManager() { return manager; }
}
