package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemPair;

import java.util.Timer;

/**
 * Counts down a remaining time through a list of thresholds, one Timer task per threshold crossed;
 * delays should be in descending order.
 */
public class TimedTaskScheduler {
    public static volatile TimedTaskScheduler instance;
    public static boolean scheduled;
    public long delays[];
    public ShelfItemPair pendingTask;
    public Timer timer;
    public long remainingTime;

    public TimedTaskScheduler(long j, long[] jArr) {
        delays = jArr;
        remainingTime = j;
        timer = new Timer();
    }

    // Waits until the remaining time drops below the first threshold it still exceeds.
    public void scheduleNext() {
        if (remainingTime <= 0) {
            return;
        }
        long delay = -1;
        if (remainingTime > 0 || delays.length > 0) {
            for (int i = 0; i < delays.length; i++) {
                long j2 = delays[i];
                // Takes the first threshold below remainingTime. Example: remainingTime 10000 and delays {5000,
                // 2000} give delay 5000, then 3000, then stop.
                if (remainingTime > j2) {
                    delay = remainingTime - j2;
                    break;
                }
            }
        }
        // No threshold below remainingTime leaves delay at -1. The timer is then cancelled and nulled, so
        // every later call also ends here.
        if (delay <= 0 || timer == null) {
            cancel();
            return;
        }
        scheduled = true;
        try {
            timer.schedule(new CountDownTimerTask(this), delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when schedule threw, so the skipped step is still used up.
        remainingTime -= delay;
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

    /** Cancels the running scheduler and drops it, so the next getInstance starts a new one. */
    public static void release() {
        synchronized (TimedTaskScheduler.class) {
            if (instance != null) {
                instance.cancel();
                instance = null;
            }
        }
    }

    public void cancel() {
        scheduled = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
