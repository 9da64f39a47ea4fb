/*
 * Loads express ads for a mediation slot and reports results to adLoader. load requests
 * slot.adCount ads for slot.adnId. Each returned view is rendered, and every successful render is
 * reported as a success wrapped in a FeedAdHolder. Empty results, no-ad responses and render
 * failures are reported as failures with a code and message.
 */
package draw;

import android.content.Context;

import app.ads.tencent.FeedAdHolder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class DrawLoader implements NativeExpressAD.NativeExpressADListener {
    public final MediationAdLoaderImpl adLoader;
    public final Bridge bridge;

    public DrawLoader(MediationAdLoaderImpl adLoader, Bridge bridge) {
        this.adLoader = adLoader;
        this.bridge = bridge;
    }

    public final void load(Context context, MediationAdSlotValueSet slot) {
        // The NativeExpressAD object is not kept. This listener receives all of its callbacks.
        new NativeExpressAD(context, slot.adnId, this).loadAD(slot.adCount);
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty result reports a single failure. Otherwise nothing is reported here, and
        // results wait for each view's render.
        if (list == null || list.isEmpty()) {
            adLoader.notifyAdFailed(80001, "load list is empty");
            return;
        }
        for (NativeExpressADView view : list) {
            // Each view reports separately through onRenderSuccess or onRenderFail, so a batch of
            // three views can send adLoader up to three results.
            view.render();
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        adLoader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        FeedAdHolder holder = new FeedAdHolder(adLoader, bridge);
        // The view is stored on the holder before notifyAdSuccess, so adLoader receives a holder
        // that already carries its ad.
        holder.ad = view;
        adLoader.notifyAdSuccess(holder, bridge);
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        // The failed view is not passed on, only the fixed code and message.
        adLoader.notifyAdFailed(80003, "render failed");
    }
}
