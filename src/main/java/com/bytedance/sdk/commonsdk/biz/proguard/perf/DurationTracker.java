package com.bytedance.sdk.commonsdk.biz.proguard.perf;

/** Measures how long something (an ad request) takes: its timer starts when it is made. */
public class DurationTracker {

    /** The start of the measured span. */
    public static class Timer {
        private final long startTime = System.currentTimeMillis();

        public long getStartTime() {
            return startTime;
        }

        public long elapsed() {
            return System.currentTimeMillis() - startTime;
        }
    }

    public final Timer timer = new Timer();
}
