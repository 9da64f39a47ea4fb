/*
 * Starts a unified native ad load for one slot, asking NativeUnifiedAD for slot.adCount ads with a
 * UnifiedNativeListener built around this request.
 */
package app.ads.tencent;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeUnifiedAD;

public final class NativeAdLoadRequest {
    public final MediationAdLoaderImpl notifier;
    public final Bridge isBidding;
    public String posId;

    public NativeAdLoadRequest(MediationAdLoaderImpl notifier, Bridge isBidding) {
        this.notifier = notifier;
        this.isBidding = isBidding;
    }

    public final void load(MediationAdSlotValueSet slot, Context context) {
        // Set before the listener is built, so posId already holds this slot's id when the
        // listener receives this request.
        posId = slot.adnId;
        new NativeUnifiedAD(context, posId, new UnifiedNativeListener(this)).loadData(slot.adCount);
    }
}
