package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

/** Novel events under an event id. */
public final class StatUtils {

    private StatUtils() {
    }

    public static void logEvent(String eventId, String type, String page, String source) {
        EventLogger.send(eventId, "novel", type, page, source, null, null, null);
    }

    public static void logEventWithExt(String eventId, String type, String page, String source, String from,
                                       String value, String ext) {
        EventLogger.send(eventId, from, type, page, source, value, ext, null);
    }
}
