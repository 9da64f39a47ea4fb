package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the CSJ mediation SDK's MediationAdSlot: its presence on an AdSlot makes the ad a mediated one. */
public final class MediationAdSlot {
    /**
     * These setters ignore their values in this stub, while the CSJ SDK's builder keeps them on
     * the slot it builds.
     */
    public static final class Builder {
        public Builder setMuted(boolean muted) { return this; }

        public Builder setVolume(float volume) { return this; }

        public Builder setBidNotify(boolean bidNotify) { return this; }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) { return this; }

        public MediationAdSlot build() { return new MediationAdSlot(); }
    }
}
