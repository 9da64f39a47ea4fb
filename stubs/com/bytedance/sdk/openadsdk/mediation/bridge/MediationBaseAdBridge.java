package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

/** Stand-in for the CSJ mediation host's ad base: answers bidding flags from its loader and reports to it. */
public abstract class MediationBaseAdBridge implements Bridge {
    public final MediationAdLoaderImpl adLoader;
    public double cpm;

    protected MediationBaseAdBridge(MediationAdLoaderImpl adLoader, Bridge gmAd) { this.adLoader = adLoader; }

    @Override
    public Object call(int code, ValueSet values, Class cls) { return MediationValueUtil.checkClassType(cls); }

    @Override
    public ValueSet values() { return null; }

    public boolean isClientBidding() { return adLoader.isClientBidding(); }

    public boolean isServerBidding() { return adLoader.isServerBidding(); }

    public boolean isUseCustomVideo() { return adLoader.isUseCustomVideo(); }

    public double getCpm() { return cpm; }

    public void notifyRenderSuccess(float width, float height) { adLoader.events.add("renderSuccess " + width + "x" + height); }

    public void notifyRenderFail(View view, int code, String msg) { adLoader.events.add("renderFail " + code + " " + msg); }

    public void notifyVideoStart() { adLoader.events.add("videoStart"); }

    public void removeSelfFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
