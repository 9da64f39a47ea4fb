/*
 * Runnable that performs one deferred operation on a NativeExpressMediationAd selected by an int
 * code: 0 renders, 1 destroys, and any other value sends a win notification priced from getCpm.
 */
package app.ads.tencent;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeAdAction implements Runnable {
    public final int action;
    public final NativeExpressMediationAd owner;

    public NativeAdAction(NativeExpressMediationAd nativeExpressMediationAd, int i) {
        this.action = i;
        this.owner = nativeExpressMediationAd;
    }

    @Override
    public final void run() {
        int i = this.action;
        NativeExpressMediationAd nativeExpressMediationAd = this.owner;
        // Codes 0 and 1 do nothing when the express view is null.
        if (i == 0) {
            NativeExpressADView adView = nativeExpressMediationAd.expressAd;
            if (adView != null) {
                adView.render();
                return;
            }
            return;
        }
        if (i == 1) {
            NativeExpressADView adView = nativeExpressMediationAd.expressAd;
            if (adView != null) {
                adView.destroy();
                return;
            }
            return;
        }
        // The CPM is cast to int, truncating toward zero, so 7.5 is sent as 7.
        nativeExpressMediationAd.expressAd.sendWinNotification((int) nativeExpressMediationAd.getCpm());
    }
}
