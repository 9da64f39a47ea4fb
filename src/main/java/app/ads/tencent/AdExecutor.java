/*
 * Passes this package's background work and caller records straight to ThreadHelper, adding no
 * logic of its own; execute and postExecute make the identical call.
 */
package app.ads.tencent;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import ks.mediation.ThreadHelper;

public final class AdExecutor {
    public static void execute(Runnable runnable) {
        ThreadHelper.execute(runnable);
    }

    public static void postExecute(Runnable runnable) {
        ThreadHelper.execute(runnable);
    }

    public static Future submit(Callable callable) {
        return ThreadHelper.submit(callable);
    }

    public static void recordCaller(Context context, String className) {
        ThreadHelper.recordCaller(context, className);
    }
}
