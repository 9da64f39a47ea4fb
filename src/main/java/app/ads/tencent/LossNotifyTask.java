/*
 * Runnable that sends a loss notification through the owner's expressAd view, with 0 as the first
 * argument and the stored reason; kind is never read.
 */
package app.ads.tencent;

public final class LossNotifyTask implements Runnable {
    public final NativeExpressMediationAd owner;
    public final int reason;
    public final int kind;

    public LossNotifyTask(NativeExpressMediationAd owner, int reason, int kind) {
        this.owner = owner;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public final void run() {
        owner.expressAd.sendLossNotification(0, reason, null);
    }
}
