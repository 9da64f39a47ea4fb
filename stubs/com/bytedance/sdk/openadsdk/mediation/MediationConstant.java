package com.bytedance.sdk.openadsdk.mediation;

/** Stand-in for the CSJ mediation host's constants: an ad's ready status and why a bid was lost. */
public final class MediationConstant {
    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY }

    public enum BiddingLossReason { LOW_PRICE, NO_AD, TIME_OUT, OTHER }
}
