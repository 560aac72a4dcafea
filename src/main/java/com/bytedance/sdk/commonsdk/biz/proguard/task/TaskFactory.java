/*
 * Hands out TimedRunnable wrappers from one lazily created factory, numbering each wrapper from a
 * shared counter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.text.TextUtils;

public class TaskFactory {
    public long sequence = 0;
    public volatile static TaskFactory instance;

    /**
     * Double-checked locking on a volatile field, so the lock is taken only until the instance
     * exists.
     */
    public static TaskFactory getInstance() {
        if (instance == null) {
            synchronized (TaskFactory.class) {
                if (instance == null) {
                    instance = new TaskFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Rejects a null task or a null or empty name. The counter is bumped under the instance lock,
     * so concurrent calls get distinct numbers starting at 1.
     */
    public TimedRunnable createTask(Runnable task, String name, int priority) {
        if (task == null || TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("illegal params");
        }
        synchronized (this) {
            return new TimedRunnable(task, name, ++sequence, priority);
        }
    }
}
