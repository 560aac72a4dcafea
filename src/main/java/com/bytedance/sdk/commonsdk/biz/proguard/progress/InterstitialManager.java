package com.bytedance.sdk.commonsdk.biz.proguard.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers ProgressUpdater uses to move its UI work onto the main thread.
 */
final class InterstitialManager {
    private static Handler handler;

    private InterstitialManager() {
    }

    static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task on the main thread's queue. */
    static synchronized void post(Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }
}
