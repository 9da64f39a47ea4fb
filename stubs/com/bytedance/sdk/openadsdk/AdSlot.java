package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** Stand-in for the CSJ ad SDK's AdSlot: the code id asked for, mediated when it has a MediationAdSlot. */
public final class AdSlot {
    String codeId;
    boolean mediation;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The orientation is ignored in this stub, while the CSJ SDK's AdSlot keeps the
         * orientation it is given.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediation = mediationAdSlot != null;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
