/*
 * run ignores kind and casts owner to CustomizationActivity, so any other owner throws
 * ClassCastException; refresh sets a TextView, so post this to the main thread.
 */
package callbacks;

import com.lvxingetch.commons.activities.CustomizationActivity;

/** Runs one UI step on the owner, chosen by kind; 9 (and any other) refreshes a CustomizationActivity. */
public final class RefreshRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((CustomizationActivity) this.owner).refresh();
    }
}
