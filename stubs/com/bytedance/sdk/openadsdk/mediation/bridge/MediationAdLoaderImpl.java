package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the CSJ mediation host's loader: records what an adapter reports and the events sent to it as the ads' host bridge. */
public class MediationAdLoaderImpl implements Bridge {
    public final List<String> events = new ArrayList<>();
    public Bridge ad;
    public boolean clientBidding, serverBidding, useCustomVideo;

    public boolean isClientBidding() { return clientBidding; }

    public boolean isServerBidding() { return serverBidding; }

    public boolean isUseCustomVideo() { return useCustomVideo; }

    public void notifyAdSuccess(Bridge ad, Bridge gmAd) {
        this.ad = ad;
        events.add("adSuccess " + ad.getClass().getSimpleName());
    }

    public void notifyAdFailed(int code, String msg) { events.add("adFailed " + code + " " + msg); }

    public <T> T call(int code, ValueSet values, Class<T> cls) {
        events.add("event " + code);
        return null;
    }

    public ValueSet values() { return null; }
}
