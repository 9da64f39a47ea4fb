/*
 * Runnable that applies one of three actions to an ad bridge chosen by an int code: 0 destroys a
 * banner, 1 sends a banner win notification, and any other code sends a win notification for a
 * feed ad.
 */
package app.ads.tencent;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerAction implements Runnable {
    public final int action;
    public final MediationBaseAdBridge bridge;

    public BannerAction(MediationBaseAdBridge mediationBaseAdBridge, int i) {
        this.action = i;
        this.bridge = mediationBaseAdBridge;
    }

    @Override
    public final void run() {
        int i = this.action;
        MediationBaseAdBridge mediationBaseAdBridge = this.bridge;
        // Code 0 tolerates a banner that was never created; the view is destroyed only when
        // present.
        if (i == 0) {
            UnifiedBannerView unifiedBannerView = ((BannerAdHolder) mediationBaseAdBridge).banner;
            if (unifiedBannerView != null) {
                unifiedBannerView.destroy();
                return;
            }
            return;
        }
        if (i == 1) {
            BannerAdHolder bannerAdHolder = (BannerAdHolder) mediationBaseAdBridge;
            // The cast truncates the CPM toward zero, so 12.9 is reported as 12.
            bannerAdHolder.banner.sendWinNotification((int) bannerAdHolder.getCpm());
        } else {
            FeedAdHolder feedAdHolder = (FeedAdHolder) mediationBaseAdBridge;
            feedAdHolder.ad.sendWinNotification((int) feedAdHolder.getCpm());
        }
    }
}
