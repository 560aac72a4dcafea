package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;

public abstract class BlockingTask {
    public int resultCode;
    public TaskScheduler listener;
    public Object[] results;
    public Object lock = new Object();
    public boolean waiting = false;
    public boolean pending = false;
    public long taskId = -1;

    public void complete(long id, int resultCode, Object... results) {
        synchronized (lock) {
            if (id == taskId) {
                this.resultCode = resultCode;
                this.results = results;
            }
            finish(id);
            wakeWaiters();
        }
    }

    public void cancel() {
        synchronized (lock) {
            reset();
            wakeWaiters();
        }
    }

    public void reset() {
        synchronized (lock) {
            pending = false;
            taskId = -1;
        }
    }

    public long start() {
        synchronized (lock) {
            results = null;
            resultCode = -1;
            pending = true;
            taskId = System.currentTimeMillis();
            return taskId;
        }
    }

    public void await() {
        while (pending) {
            synchronized (lock) {
                try {
                    waiting = true;
                    lock.wait();
                } catch (InterruptedException e) {
                    reset();
                }
            }
        }
    }

    public void finish(long id) {
        synchronized (lock) {
            if (id == taskId) {
                pending = false;
                taskId = -1;
            }
        }
    }

    public final void wakeWaiters() {
        synchronized (lock) {
            if (waiting) {
                waiting = false;
                lock.notifyAll();
            }
        }
    }
}
