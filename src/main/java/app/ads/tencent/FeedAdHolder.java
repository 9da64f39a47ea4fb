/*
 * Carries a native express ad view next to the mediation bridge that the superclass builds from
 * the given loader and bridge; ad stays null until assigned.
 */
package app.ads.tencent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.qq.e.ads.nativ.NativeExpressADView;

public final class FeedAdHolder extends MediationBaseAdBridge {
    public NativeExpressADView ad;

    public FeedAdHolder(MediationAdLoaderImpl adLoader, Bridge bridge) {
        super(adLoader, bridge);
    }
}
