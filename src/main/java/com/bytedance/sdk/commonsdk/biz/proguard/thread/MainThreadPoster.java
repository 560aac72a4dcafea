package com.bytedance.sdk.commonsdk.biz.proguard.thread;

/** Posts work to the main thread after a delay; with none, it runs at once when already there. */
public final class MainThreadPoster {

    private MainThreadPoster() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadUtils.postDelayed(task, delayMillis);
    }

    /** Runs the task on the main thread: at once when already there, else posted to it. */
    public static void runOnMainThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static void runOnMainThreadDelayed(Runnable task, long delayMillis) {
        if (delayMillis > 0) {
            ThreadUtils.postDelayed(task, delayMillis);
        } else {
            ThreadUtils.runOnUiThread(task);
        }
    }
}
