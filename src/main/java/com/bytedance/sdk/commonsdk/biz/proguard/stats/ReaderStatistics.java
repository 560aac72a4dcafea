package com.bytedance.sdk.commonsdk.biz.proguard.stats;

/** The reader's setting statistics: a page and an action, and the reader's state once set. */
public final class ReaderStatistics {

    private static int reported;

    private ReaderStatistics() {
    }

    public static void reportStatistic(String page, String source) {
        reported++;
        EventLogger.logEvent("novel", "click", page, source, null, null, null);
    }

    /** Closes a round of setting statistics with a state event holding how many were sent. */
    public static void reportReaderState() {
        EventLogger.logEvent("novel", "show", "reader_setting", "state", String.valueOf(reported), null, null);
        reported = 0;
    }
}
