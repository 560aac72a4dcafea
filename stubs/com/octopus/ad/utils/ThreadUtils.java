// Stand-in for ThreadUtils of the Octopus ad SDK (not served by Maven Central).
package com.octopus.ad.utils;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's thread pool and main-thread posting. */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> Future<T> runOnThreadPool(Callable<T> task) {
        return POOL.submit(task);
    }

    public static void runOnThreadPool(Runnable task) {
        POOL.execute(task);
    }

    /** Hops through the pool, then runs the task on the main thread. */
    public static void runOnUIThreadByThreadPool(Runnable task) {
        POOL.execute(() -> MAIN.post(task));
    }
}
