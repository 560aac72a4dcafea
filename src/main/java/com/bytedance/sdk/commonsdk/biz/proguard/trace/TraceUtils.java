package com.bytedance.sdk.commonsdk.biz.proguard.trace;

/**
 * Holds the shelf's show tracker: the shelf tab marks each time a download item's state is shown.
 */
public final class TraceUtils {
    public static final Tracker tracker = new Tracker();

    private TraceUtils() {
    }

    /** Counts shows and keeps the time of the last one. */
    public static final class Tracker {
        public int showCount;
        public long lastShowTime;

        public synchronized void trackShow() {
            showCount++;
            lastShowTime = System.currentTimeMillis();
        }
    }
}
