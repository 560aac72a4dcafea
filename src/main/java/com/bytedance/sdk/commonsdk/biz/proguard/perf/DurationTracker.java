package com.bytedance.sdk.commonsdk.biz.proguard.perf;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long something (an ad request) takes: its timer starts when it is made. The
 * report's fields (from, page, source, value, ext) are collected with report() and sent once,
 * under the tracker's event id, when it is closed.
 */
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
    public final Map<String, String> values = new HashMap<>();
    public boolean closed;

    /** The statistics id the report goes under; "" when none. */
    public String getEventId() {
        return "";
    }

    public synchronized void report(Map<String, String> fields) {
        if (!closed && fields != null) {
            values.putAll(fields);
        }
    }

    /** Sends the collected report; later calls do nothing. */
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        EventLogger.send(getEventId(), values.get("from"), "duration", values.get("page"), values.get("source"),
                values.get("value"), values.get("ext"), null);
    }
}
