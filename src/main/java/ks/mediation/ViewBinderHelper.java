/*
 * Builds a MediationViewBinder from a Bridge's value set, reading keys 1 and 2 as Integer
 * constructor arguments. The bridge must return a non-null value set.
 */
package ks.mediation;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

public final class ViewBinderHelper {
    public static MediationViewBinder toViewBinder(Bridge bridge) {
        ValueSet values = bridge.values();
        return new MediationViewBinder(values.objectValue(1, Integer.class), values.objectValue(2, Integer.class));
    }
}
