/*
 * Callable that reports whether a holder's banner can be shown, returning the mediation ready
 * status rather than a boolean.
 */
package app.ads.tencent;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerReadyTask implements Callable {
    public final BannerAdHolder holder;

    public BannerReadyTask(BannerAdHolder bannerAdHolder) {
        this.holder = bannerAdHolder;
    }

    @Override
    public final Object call() {
        UnifiedBannerView unifiedBannerView = this.holder.banner;
        // A missing banner counts as not ready, as does one whose isValid check fails.
        return (unifiedBannerView == null || !unifiedBannerView.isValid()) ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
