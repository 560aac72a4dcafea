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
    private long lastId = -1;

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
            resultCode = -1;
            results = null;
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
            // The task serves one load at a time: a load started while another waits for its
            // answer waits its turn (a second start took over the task id, and the first load's
            // answer was dropped). The last answer's results stay for the load that ends before
            // this one; cancel clears them. Ids only grow, so a late answer matches no later load.
            while (pending) {
                try {
                    waiting = true;
                    lock.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
            pending = true;
            taskId = lastId = Math.max(System.currentTimeMillis(), lastId + 1);
            return taskId;
        }
    }

    public void await() {
        // pending is read under the lock complete() ends it under, so an answer that comes before
        // the wait is seen and not waited for.
        synchronized (lock) {
            while (pending) {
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
