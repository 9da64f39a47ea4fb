package com.qq.e.ads.banner2;

import android.content.Context;
import android.view.View;

/** Stand-in for the GDT SDK's banner view: a plain View that keeps its win price and is valid until destroyed. */
public class UnifiedBannerView extends View {
    public int winPrice;
    public boolean destroyed;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isValid() {
        return !destroyed;
    }

    /**
     * Only records the price, where the real SDK reports the win to GDT.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }
}
