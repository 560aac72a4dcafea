package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * The novel part's view of the running app.
 */
public final class NovelRuntime {
    private NovelRuntime() {
    }

    public static Context getAppContext() {
        return AppHelper.getAppContext();
    }

    private static final com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender EVENT_SENDER =
            new com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender();

    /** The novel's statistics sink. */
    public static com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender getEventSender() {
        return EVENT_SENDER;
    }

    /** Runs the task on the background pool under the name and priority. */
    public static void runTask(Runnable task, String name, int priority) {
        com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadManager.getInstance().execute(task, name, priority);
    }
}
