package com.bytedance.sdk.commonsdk.biz.proguard.timer;

/**
 * Counts the ticks of the reader's reading-time countdown.
 */
public final class TimerHelper {
    private static long ticks;

    private TimerHelper() {
    }

    public static synchronized void onTick() {
        ticks++;
    }

    public static synchronized long getTicks() {
        return ticks;
    }

    public static synchronized void reset() {
        ticks = 0;
    }
}
