package com.bytedance.sdk.openadsdk.mediation.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** Stand-in for the CSJ mediation host's view binder: layout ids, handed to adapters as a Bridge (key 1 logo, 2 media). */
public class MediationViewBinder implements Bridge {
    public final int logoLayoutId, mediaViewId;

    public MediationViewBinder(int logoLayoutId, int mediaViewId) {
        this.logoLayoutId = logoLayoutId;
        this.mediaViewId = mediaViewId;
    }

    public <T> T call(int code, ValueSet values, Class<T> cls) { return null; }

    public ValueSet values() { return new ValueSet().put(1, logoLayoutId).put(2, mediaViewId); }
}
