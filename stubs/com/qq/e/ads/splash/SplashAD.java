package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import standin.AdViews;

/** Stand-in for the GDT ad SDK's splash ad: an empty or non-numeric slot id gets no ad; shown as a plain view in the container. */
public final class SplashAD extends LiteAbstractAD {
    private final Context context;
    private final String slotId;
    private final SplashADListener listener;
    private final int timeout;

    public SplashAD(Context context, String slotId, SplashADListener listener, int timeout) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void fetchFullScreenAdOnly() {
        String reason = AdViews.noAdReason(slotId);
        AdViews.later(() -> {
            if (reason != null) {
                listener.onNoAD(new AdError(4001, reason));
            } else {
                loaded();
                listener.onADLoaded(System.currentTimeMillis() + timeout);
            }
        });
    }

    /**
     * onADTick is never called and the view stays until its close view is tapped, unlike the real
     * SDK's countdown.
     */
    public void showFullScreenAd(ViewGroup container) {
        View[] view = new View[1];
        view[0] = AdViews.make(context, Color.rgb(0, 120, 60), "GDT splash " + slotId, () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADClicked, () -> {
            container.removeView(view[0]);
            listener.onADDismissed();
        });
        container.addView(view[0], new ViewGroup.LayoutParams(-1, -1));
    }
}
