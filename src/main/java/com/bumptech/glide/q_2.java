package com.bumptech.glide;

import ks.mediation.KsFeedAdWrapper;
import ks.mediation.KsFeedMediationAd;

public final class q_2 implements Runnable {
    public final int kind;
    public final Object target;

    public q_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((KsFeedMediationAd) target).render();
                return;
            case 4:
                ((KsFeedAdWrapper) target).render();
                return;
        }
    }
}
