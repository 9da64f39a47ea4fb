/*
 * Adapts a native express ad view to the mediation bridge: call dispatches on an int code to
 * render, return the view, release it or report release state, and send win, loss and bidding-info
 * messages. When clientBiddingEnabled is set and the base class reports client bidding, render,
 * win and loss work goes through AdExecutor and bidding info is fetched through a Future;
 * otherwise the view is called directly. The released flag is written on release and read back by
 * a later query, hence volatile. Codes without their own return fall through to
 * MediationValueUtil.checkClassType.
 */
package app.ads.tencent;

import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class NativeExpressMediationAd extends MediationNativeAd {
    public NativeExpressADView expressAd;
    public volatile boolean released;
    public NativeAdRegistry registry;
    public boolean clientBiddingEnabled = false;

    /**
     * Reads the request_id entry from the view's extra info; returns null when the view or the
     * entry is missing, or when the lookup throws, since any Throwable is swallowed.
     */
    public final String getRequestId() {
        Object requestId;
        try {
            LADI ladi = this.expressAd;
            if (ladi != null) {
                requestId = ladi.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        if (i == 6083) {
            if (this.clientBiddingEnabled && isClientBidding()) {
                AdExecutor.execute(new NativeAdAction(this, 0));
            } else {
                NativeExpressADView adView = this.expressAd;
                if (adView != null) {
                    adView.render();
                }
            }
        } else if (i == 6081) {
            // Under server bidding the view's own eCPM is set back as its bid price before the
            // view is handed out.
            if (isServerBidding()) {
                this.expressAd.setBidECPM(this.expressAd.getECPM());
            }
            return this.expressAd;
        }
        if (i == 8135) {
            return Boolean.TRUE;
        }
        if (i == 8109) {
            // The flag is set before destruction is scheduled, so code 8120 already reports true
            // while destruction is still pending.
            this.released = true;
            Objects.requireNonNull(this.registry);
            HashMap map = NativeAdRegistry.expressAds;
            if (map != null) {
                Objects.requireNonNull(this.registry);
                map.remove(this.expressAd);
            }
            // Destruction is posted to the main looper, so it runs on the main thread rather than
            // inline here.
            new Handler(Looper.getMainLooper()).post(new NativeAdAction(this, 1));
        } else {
            if (i == 8120) {
                return Boolean.valueOf(this.released);
            }
            if (i == 8142) {
                if (this.expressAd != null) {
                    try {
                        if (!this.clientBiddingEnabled || !isClientBidding()) {
                            this.expressAd.sendWinNotification((int) getCpm());
                        } else {
                            AdExecutor.postExecute(new NativeAdAction(this, 2));
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (i == 8144) {
                // Loss details arrive as a map under key 8006; only a BiddingLossReason value
                // under bidding_lose_reason is forwarded, mapped to an int reason code, and any
                // exception is ignored.
                Map lossInfo = valueSet.objectValue(8006, Map.class);
                if (lossInfo != null && this.expressAd != null) {
                    try {
                        Object reason = lossInfo.get("bidding_lose_reason");
                        if (reason instanceof MediationConstant.BiddingLossReason) {
                            int reasonCode = LossReasonMapper.map((MediationConstant.BiddingLossReason) reason);
                            if (!this.clientBiddingEnabled || !isClientBidding()) {
                                this.expressAd.sendLossNotification(0, reasonCode, null);
                            } else {
                                AdExecutor.postExecute(new LossNotifyTask(this, reasonCode, 2));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (i == 8147) {
                if (this.clientBiddingEnabled && isClientBidding()) {
                    Future future = AdExecutor.submit(new BiddingInfoTask(this, 1));
                    String biddingInfo = null;
                    try {
                        // Waits at most 500 ms for the bidding info; on timeout or failure the
                        // trace is printed and null is returned.
                        biddingInfo = (String) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return biddingInfo;
                }
                return getRequestId();
            }
        }
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    public NativeExpressMediationAd(MediationAdLoaderImpl mediationAdLoaderImpl, Bridge bridge) {
        super(mediationAdLoaderImpl, bridge);
    }
}
