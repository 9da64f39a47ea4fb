/*
 * Callable that returns the owner's request id as read at call time; kind is stored but call never
 * reads it.
 */
package app.ads.tencent;

import java.util.concurrent.Callable;

public final class BiddingInfoTask implements Callable {
    public final NativeExpressMediationAd owner;
    public final int kind;

    public BiddingInfoTask(NativeExpressMediationAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return owner.getRequestId();
    }
}
