package com.bytedance.sdk.commonsdk.biz.proguard.thread;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

/**
 * Posting work: to the main thread (at once when already there, or later) and to the background
 * pool under a task name and priority.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Runs the task on the main thread: inline when called there, posted otherwise. */
    public static void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (MainThread.isMainThread()) {
            task.run();
        } else {
            MainThread.getHandler().post(task);
        }
    }

    /** Posts the task to the main thread; it runs after the current message, even from there. */
    public static void post(Runnable task) {
        if (task != null) {
            MainThread.getHandler().post(task);
        }
    }

    public static void postOnUiThread(Runnable task) {
        post(task);
    }

    public static void postToMain(Runnable task) {
        post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            MainThread.getHandler().postDelayed(task, delayMillis);
        }
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Runs the task on the background pool; the name and priority mark it for the pool. */
    public static void executeTask(Runnable task, String name, int priority) {
        ThreadManager.getInstance().execute(task, name, priority);
    }

    public static void postNamed(Runnable task, String name, int priority) {
        executeTask(task, name, priority);
    }

    /** Runs the task on the background pool once the delay has passed. */
    public static void executeDelayed(final Runnable task, final String name, final int priority, long delayMillis) {
        if (task == null) {
            return;
        }
        MainThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                executeTask(task, name, priority);
            }
        }, delayMillis);
    }

    /** A novel event: from, type, page, source, value, ext and category. */
    public static void reportEvent(String from, String type, String page, String source, String value,
                                   String ext, String category) {
        EventLogger.logEvent(from, type, page, source, value, ext, category);
    }
}
