/*
 * Wraps a task with optional start and end callbacks and tracks its lifecycle (waiting, running,
 * complete) with elapsed-realtime timestamps. The timing queries use these timestamps. Callers
 * drive the state through markWaiting, markRunning and markComplete; run itself does not change
 * the state. The state methods and timing queries share the object lock, so readers see consistent
 * state and timestamps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.ConfigLoader;

import worker.core.task.run.state.ReaderState;

public class TimedRunnable implements Runnable {
    public ConfigLoader loader;
    public ReaderState state;
    public Runnable task;
    public String name;
    public int priority;

    public long startedAt;
    public long completedAt;
    public long queuedAt;

    @Override
    public void run() {
        try{
            if (loader != null) {
                loader.listener.onStart(loader.key);
            }
        }catch (Exception e) {
            // listener failures must not stop the task
        }

        task.run();
        try{
            if (loader != null) {
                loader.listener.onEnd(loader.key);
            }
        }catch (Exception e) {
            // listener failures are ignored
        }
    }

    public TimedRunnable(Runnable task, String name, long sequence, int priority) {
        // Starts WAITING with queuedAt 0, so getWaitTime reports 0 until markWaiting stamps a
        // queue time.
        this.state = ReaderState.WAITING;
        this.task = task;
        this.name = name;
        this.priority = priority;
    }

    public void setLoader( ConfigLoader loader) {
        this.loader = loader;
    }

    /**
     * While running, measures up to now. Once complete, it measures up to completedAt, e.g.
     * started 100, completed 450 gives 350.
     */
    public synchronized long getRunTime() {
        if (state == ReaderState.WAITING) return 0L;
        long end = (state == ReaderState.RUNNING) ? SystemClock.elapsedRealtime() : completedAt;
        return Math.max(0L, end - startedAt);
    }

    public synchronized void markRunning() {
        state = ReaderState.RUNNING;
        startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void markComplete() {
        state = ReaderState.COMPLETE;
        completedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Clips the run interval to [from, to]: started 100, completed 500, window 300–800 gives begin
     * 300, end 500, result 200; a non-overlapping window gives 0.
     */
    public synchronized long getOverlapTime(long from, long to) {
        if (state == ReaderState.WAITING) return 0L;
        long begin = Math.max(startedAt, from);
        long end = Math.min((state == ReaderState.RUNNING) ? SystemClock.elapsedRealtime() : completedAt, to);
        return Math.max(0L, end - begin);
    }

    public synchronized void markWaiting() {
        state = ReaderState.WAITING;
        queuedAt = SystemClock.elapsedRealtime();
    }

    public String getName() {
        return name;
    }

    /**
     * While waiting, measures from the queue time to now. Otherwise it measures up to startedAt,
     * which is stale unless markRunning followed the latest markWaiting.
     */
    public synchronized long getWaitTime() {
        if (queuedAt == 0L) return 0L;
        long start = (state == ReaderState.WAITING) ? SystemClock.elapsedRealtime() : startedAt;
        return Math.max(0L, start - queuedAt);
    }
}
