/*
 * Mediation-side wrapper around one Kuaishou feed ad that answers the bridge's call codes for
 * rendering, fetching the ad view and reading the llsid. When bidding is set and client bidding is
 * active, the work moves to ThreadHelper: render is started without waiting, while view and llsid
 * lookups are submitted as FeedViewCallable and awaited for at most 500 ms. Otherwise the same
 * work runs on the calling thread. Render results come back through FeedRenderListener.
 */
package ks.mediation;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsFeedMediationAd extends MediationNativeAd {
    public KsFeedAd feedAd;
    public boolean bidding;
    /**
     * Held weakly so this ad does not keep the context alive; each reader must handle get()
     * returning null.
     */
    public WeakReference<Context> contextRef;
    /**
     * Used here only for its client-bidding check on the view path; the render and llsid paths use
     * this object's own isClientBidding.
     */
    public KsNativeLoader loader;


    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        boolean client2client = bidding;


		// 设置回调，调用Render
        if (i == 6083) {
            // After render is started, synchronously or not, there is no return, so the call goes
            // on past the later checks and ends with checkClassType(cls).
            if(client2client && isClientBidding()) {
                ThreadHelper.execute(new FeedRenderTask(this, 3));
            } else {
                render();
            }
        }

		// getAdView()
        if (i == 6081) {
            if(client2client && loader.isClientBidding()) {
                // The wait is bounded at 500 ms; a timeout, an interruption or a task failure is
                // printed and the method returns null.
                Future futures = ThreadHelper.submit(new FeedViewCallable(this, 0));
                try {
                    return (View) futures.get(500L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (feedAd == null) {
                    return null;
                } else {
                    Context context = contextRef.get();
                    if(context == null) {
                        return null;
                    } else {
                        return feedAd.getFeedView(context);
                    }
                }
            }

            return null;
        }


        // Code 8135 answers true unconditionally.
        if (i == 8135) {
            return true;
        }


		// llsid Start
        if (i == 8147) {
            if(client2client && isClientBidding()) {
                // Same 500 ms bound as the view path; on a timeout or any Throwable the caller
                // gets null rather than the llsid.
                Future futures = ThreadHelper.submit(new FeedViewCallable(this, 1));
                try {
                    return (String) futures.get(500L, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                return getLlsid();
            }

            return null;
        }
		// llsid End


        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    public KsFeedMediationAd(MediationAdLoaderImpl mediationAdLoader, Bridge bridge) {
        super(mediationAdLoader, bridge);
    }

    /**
     * Starts the SDK render with FeedRenderListener reporting the outcome; with no ad it fails at
     * once with 80003.
     */
    public final void render() {
        KsFeedAd ksFeedAd = feedAd;
        try {
            if (ksFeedAd != null) {
                ksFeedAd.render(new FeedRenderListener(this));
            } else {
                notifyRenderFail(null, 80003, "渲染失败");
                return;
            }
        } catch (Throwable e) {
            // If render throws, a feed view that can still be built from a live context counts as
            // success; otherwise the render fails with 80003.
            e.printStackTrace();
            if (ksFeedAd != null) {
                Context context = contextRef.get();
                View feedView = context != null ? ksFeedAd.getFeedView(context) : null;
                if (feedView != null) {
                    notifyRenderSuccess(-1.0F, -2.0F);
                    return;
                }
            }
            notifyRenderFail(null, 80003, "渲染失败");
        }
    }

    /**
     * Looks up "llsid" in the SDK's media extra info map and returns its string form; a missing
     * ad, a missing key or any exception all give null.
     */
    public final String getLlsid() {
        try {
            if (feedAd != null) {
                Object object = feedAd.getMediaExtraInfo().get("llsid");
                if (object != null) {
                    return object.toString();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
