/*
 * Abstract contract for posting work to disk or network threads and for checking whether the
 * caller is on the main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

public abstract class TaskExecutor {
    public abstract void runOnDiskIO(Runnable runnable);
    public abstract void runOnNetwork(Runnable runnable);
    public abstract boolean isMainThread();
}
