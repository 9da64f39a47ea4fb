package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

/** Stand-in for the CSJ mediation host's ad slot as handed to an adapter. */
public final class MediationAdSlotValueSet {
    public final String adnId;
    public final int adCount, width, height;
    public final boolean express, muted;

    public MediationAdSlotValueSet(String adnId, int adCount, int width, int height, boolean express, boolean muted) {
        this.adnId = adnId;
        this.adCount = adCount;
        this.width = width;
        this.height = height;
        this.express = express;
        this.muted = muted;
    }

    public boolean isMuted() { return muted; }
}
