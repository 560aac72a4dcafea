package com.bytedance.sdk.commonsdk.biz.proguard.threading;

/**
 * A Runnable that carries its arguments: the values given to the constructor are handed back to
 * work() in the same order when the task runs.
 */
public abstract class Task implements Runnable {
    private final Object[] params;

    public Task(Object... params) {
        this.params = params == null ? new Object[0] : params;
    }

    public abstract void work(Object... params);

    @Override
    public void run() {
        work(params);
    }
}
