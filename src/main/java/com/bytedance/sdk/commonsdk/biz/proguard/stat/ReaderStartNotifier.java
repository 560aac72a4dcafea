package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

/** Tells the statistics that a reader was started; keeps the time of the last start. */
public final class ReaderStartNotifier {

    public static volatile long lastStartTime;

    private ReaderStartNotifier() {
    }

    public static void notifyReaderStart() {
        lastStartTime = System.currentTimeMillis();
        EventLogger.logEvent("novel", "show", "reader", "start", null, null, null);
    }
}
