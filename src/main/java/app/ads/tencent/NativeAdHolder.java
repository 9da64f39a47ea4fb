/*
 * Carries an ad of type LADI next to the mediation bridge that the superclass builds from the
 * given loader and bridge; ad starts null.
 */
package app.ads.tencent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.qq.e.comm.pi.LADI;

public final class NativeAdHolder extends MediationBaseAdBridge {
    public LADI ad;

    public NativeAdHolder(MediationAdLoaderImpl adLoader, Bridge bridge) {
        super(adLoader, bridge);
    }
}
