/*
 * Provides shared threading and bookkeeping helpers. execute posts a Runnable to the main looper.
 * submit queues a Callable on one static single-thread executor, so submitted tasks run one at a
 * time in submission order. recordCaller saves a class name under the caller key in private shared
 * preferences, and apply writes that change to disk asynchronously.
 */
package ks.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadHelper {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Future submit(Callable callable) {
        return WORKER.submit(callable);
    }

    public static void recordCaller(Context context, String className) {
        context.getSharedPreferences("ks_mediation", Context.MODE_PRIVATE).edit().putString("caller", className).apply();
    }
}
