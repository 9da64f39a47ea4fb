package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;

/** Stand-in for the CSJ mediation host's native ad base. */
public abstract class MediationNativeAd extends MediationBaseAdBridge {
    protected MediationNativeAd(MediationAdLoaderImpl adLoader, Bridge gmAd) {
        super(adLoader, gmAd);
    }
}
