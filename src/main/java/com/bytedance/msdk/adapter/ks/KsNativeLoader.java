/*
 * Native ad loader that hands the work to a NativeAdLoader reporting back to this loader: with
 * client bidding on, the load is wrapped in a LoaderDispatchTask and run through ThreadHelper,
 * otherwise it runs at once on the calling thread.
 */
package com.bytedance.msdk.adapter.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import ks.mediation.LoaderDispatchTask;
import ks.mediation.NativeAdLoader;
import ks.mediation.ThreadHelper;

public final class KsNativeLoader extends MediationAdLoaderImpl {
    public final void load(Context context, MediationAdSlotValueSet slot) {
        NativeAdLoader loader = new NativeAdLoader(this);
        if (isClientBidding()) {
            ThreadHelper.execute(new LoaderDispatchTask(loader, context, slot, 1));
        } else {
            loader.load(context, slot);
        }
    }
}
