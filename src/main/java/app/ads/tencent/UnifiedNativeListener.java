/*
 * Receives load results for a NativeAdLoadRequest and reports them through the request's notifier:
 * a successful load wraps one ad in a NativeUnifiedAd built from the request's position id and
 * bidding flag, while an empty result or a load error is reported as a failure with a code and
 * message.
 */
package app.ads.tencent;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;

public final class UnifiedNativeListener implements NativeADUnifiedListener {
    public final NativeAdLoadRequest session;

    public UnifiedNativeListener(NativeAdLoadRequest nativeAdLoadRequest) {
        this.session = nativeAdLoadRequest;
    }

    @Override
    public final void onADLoaded(List list) {
        NativeAdLoadRequest nativeAdLoadRequest = this.session;
        // Only the first non-null entry is reported; a non-empty list holding only null entries
        // reports neither success nor failure.
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) it.next();
                    if (nativeUnifiedADData != null) {
                        nativeAdLoadRequest.notifier.notifyAdSuccess(new NativeUnifiedAd(nativeAdLoadRequest, nativeUnifiedADData, nativeAdLoadRequest.posId, nativeAdLoadRequest.isBidding), nativeAdLoadRequest.isBidding);
                        break;
                    }
                }
            }
        } else {
            // Null and empty lists share failure code 80001, the same code used below when no
            // error object is supplied.
            nativeAdLoadRequest.notifier.notifyAdFailed(80001, "load list is empty");
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        NativeAdLoadRequest nativeAdLoadRequest = this.session;
        if (adError != null) {
            nativeAdLoadRequest.notifier.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            nativeAdLoadRequest.notifier.notifyAdFailed(80001, "error is null");
        }
    }
}
