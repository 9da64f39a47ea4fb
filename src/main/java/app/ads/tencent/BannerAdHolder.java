package app.ads.tencent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerAdHolder extends MediationBaseAdBridge {
    public UnifiedBannerView banner;

    public BannerAdHolder(MediationAdLoaderImpl adLoader, Bridge bridge) {
        super(adLoader, bridge);
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
