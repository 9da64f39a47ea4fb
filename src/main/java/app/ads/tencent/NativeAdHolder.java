package app.ads.tencent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.comm.pi.LADI;

public final class NativeAdHolder extends MediationBaseAdBridge {
    public LADI ad;

    public NativeAdHolder(MediationAdLoaderImpl adLoader, Bridge bridge) {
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
