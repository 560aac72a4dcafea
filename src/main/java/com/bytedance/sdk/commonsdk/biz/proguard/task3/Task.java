/*
 * Pairs a Runnable with a handler, an initial delay and a period. schedule posts the task after
 * its own delay, and scheduleAfter posts it after a given delay. Both fall back to an immediate
 * post when the delay is zero or negative. A subclass repeats by calling scheduleAfter from run,
 * as DeviceIdTask does with its period.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task3;

import android.os.Handler;

public abstract class Task implements Runnable {

    private final long delay;
    private final long period;
    private Handler handler;

    Task(Handler handler, long delay, long period) {
        this.handler = handler;
        this.delay = delay;
        this.period = period;
    }

    long getDelay() {
        return delay;
    }

    long getPeriod() {
        return period;
    }

    void schedule() {
        // With delay 0, as ScheduleTaskManager passes, the task is posted at once rather than
        // delayed.
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    void scheduleAfter(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }
}
