/*
 * Wraps one loaded NativeUnifiedADData as a mediation native ad that reports through the request's
 * notifier; the posId argument is accepted but not stored.
 */
package app.ads.tencent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeUnifiedAd extends MediationNativeAd {
    public final NativeUnifiedADData data;

    public NativeUnifiedAd(NativeAdLoadRequest request, NativeUnifiedADData data, String posId, Bridge bridge) {
        super(request.notifier, bridge);
        this.data = data;
    }
}
