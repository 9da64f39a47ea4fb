/*
 * Runnable that renders a feed ad on whichever thread runs it. Kind 3 casts target to
 * KsFeedMediationAd and kind 4 to KsFeedAdWrapper. Any other kind does nothing, and a target of
 * the wrong type throws ClassCastException.
 */
package ks.mediation;

public final class FeedRenderTask implements Runnable {
    public final int kind;
    public final Object target;

    public FeedRenderTask(Object target, int kind) {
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
