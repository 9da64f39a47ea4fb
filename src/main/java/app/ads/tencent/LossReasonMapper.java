/*
 * Turns mediation bidding loss reasons into integer codes: low price 1, no ad 2, timeout 3, and
 * any other reason 10001; a null reason makes the switch throw NullPointerException.
 */
package app.ads.tencent;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public final class LossReasonMapper {
    public static int map(MediationConstant.BiddingLossReason reason) {
        switch (reason) {
            case LOW_PRICE:
                return 1;
            case NO_AD:
                return 2;
            case TIME_OUT:
                return 3;
            default:
                return 10001;
        }
    }
}
