package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemPair;

import java.util.Timer;

/**
 * Counts down a remaining time through a list of thresholds, one Timer task per threshold crossed;
 * delays should be in descending order.
 */
public class TimedTaskScheduler {
    public static TimedTaskScheduler instance;
    public static boolean initialized;
    public long delays[];
    public ShelfItemPair mItemPair;
    public Timer timer;
    public long times;

    public TimedTaskScheduler(long j, long[] jArr) {
        delays = jArr;
        times = j;
        timer = new Timer();
    }

    // Waits until the remaining time drops below the first threshold it still exceeds.
    public void scheduleNext() {
        if (times <= 0) {
            return;
        }
        long delay = -1;
        if (times > 0 || delays.length > 0) {
            for (int i = 0; i < delays.length; i++) {
                long j2 = delays[i];
                // Takes the first threshold below times. Example: times 10000 and delays {5000,
                // 2000} give delay 5000, then 3000, then stop.
                if (times > j2) {
                    delay = times - j2;
                    break;
                }
            }
        }
        // No threshold below times leaves delay at -1. The timer is then cancelled and nulled, so
        // every later call also ends here.
        if (delay <= 0 || timer == null) {
            cancel();
            return;
        }
        initialized = true;
        try {
            timer.schedule(new SchedulerTimerTask(this), delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when schedule threw, so the skipped step is still used up.
        times -= delay;
    }

    /**
     * Arguments are used only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static TimedTaskScheduler getInstance(long time, long[] delays) {
        if (instance == null) {
            synchronized (TimedTaskScheduler.class) {
                if (instance == null) {
                    instance = new TimedTaskScheduler(time, delays);
                }
            }
        }
        return instance;
    }

    public void cancel() {
        initialized = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
