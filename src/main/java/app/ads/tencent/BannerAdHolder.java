/*
 * Carries a banner view next to the mediation bridge that the superclass builds from the given
 * loader and bridge; banner stays null until assigned.
 */
package app.ads.tencent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerAdHolder extends MediationBaseAdBridge {
    public UnifiedBannerView banner;

    public BannerAdHolder(MediationAdLoaderImpl adLoader, Bridge bridge) {
        super(adLoader, bridge);
    }
}
