package com.bytedance.sdk.commonsdk.biz.proguard.stats;

/** Novel events with an event id, and the "from" tag of the read mode. */
public final class NovelStatHelper {

    private NovelStatHelper() {
    }

    public static void reportEvent(String eventId, String type, String page, String source) {
        EventLogger.send(eventId, "novel", type, page, source, null, null, null);
    }

    public static String getReadModeTag(boolean nativeMode) {
        return AdStats.getReadModeTag(nativeMode);
    }
}
