/*
 * Callable that answers the mediation ready query for a native ad holder.
 */
package app.ads.tencent;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class NativeAdReadyTask implements Callable {
    public final NativeAdHolder holder;

    public NativeAdReadyTask(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public final Object call() {
        LADI ladi = this.holder.ad;
        // Not ready when the holder's ad is null or reports itself invalid; otherwise ready.
        return (ladi == null || !ladi.isValid()) ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
