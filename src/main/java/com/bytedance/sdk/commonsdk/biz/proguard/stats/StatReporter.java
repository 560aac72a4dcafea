package com.bytedance.sdk.commonsdk.biz.proguard.stats;

/** Reading events of the novel: event id, type, page, source, book name, chapter id and extra. */
public final class StatReporter {

    private StatReporter() {
    }

    public static void report(String eventId, String type, String page, String source, String bookName,
                              String chapterId, String ext) {
        EventLogger.send(eventId, "novel", type, page, source,
                chapterId == null ? bookName : bookName + "_" + chapterId, ext, null);
    }
}
