/*
 * Wraps a loaded feed ad as a Bridge for mediation. The constructor attaches an interaction
 * listener, render forwards to the ad with a render listener, and call answers codes 6081 and 8147
 * through a WrapperViewCallable. When both the loader and adLoader use client bidding, that
 * callable runs on ThreadHelper, with a wait of at most 500 ms.
 */
package ks.mediation;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsFeedAd;

import java.util.concurrent.TimeUnit;

public final class KsFeedAdWrapper implements Bridge {
    public final FeedLoader loader;
    public final KsFeedAd feedAd;
    public final Bridge mGMAd;

    public KsFeedAdWrapper(FeedLoader loader, KsFeedAd feedAd, MediationAdSlotValueSet slot, Bridge bridge) {
        this.loader = loader;
        this.feedAd = feedAd;
        this.mGMAd = bridge;
        // Attached in the constructor, so interactions are reported from the moment the wrapper
        // exists.
        feedAd.setAdInteractionListener(new FeedInteractionListener(this));
    }

    public final void render() {
        feedAd.render(new WrapperRenderListener(this));
    }

    public final String getLlsid() {
        // Returns the llsid entry of the extra info as text, or null when it is absent.
        Object llsid = feedAd.getMediaExtraInfo().get("llsid");
        return llsid != null ? llsid.toString() : null;
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        if (i == 6081 || i == 8147) {
            // 6081 selects mode 0 of the callable, and 8147 selects mode 1.
            WrapperViewCallable task = new WrapperViewCallable(this, i == 6081 ? 0 : 1);
            if (loader.clientBidding && loader.adLoader.isClientBidding()) {
                try {
                    // Blocks the caller for at most 500 ms. A timeout, an interruption or a
                    // failure in the task prints the stack trace and returns null.
                    return ThreadHelper.submit(task).get(500L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Without client bidding, the callable runs synchronously on the calling thread.
            return task.call();
        }
        // Every other code falls through to checkClassType.
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
