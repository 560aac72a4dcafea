package com.bytedance.sdk.commonsdk.biz.proguard.reader8;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import novel.reader.core.model.BookInfo;

/**
 * The reader's statistics events (from, type, page, source, value), the reader actions on a book,
 * and the file key of the chapter cached last.
 */
public final class EventLogger2 {
    /** The cache file key of the chapter the piracy loader stored last. */
    public static volatile String lastCacheKey;

    private EventLogger2() {
    }

    public static void logEvent(String from, String type, String page, String source, String value) {
        EventLogger.logEvent(from, type, page, source, value, null, null);
    }

    /** An event under its id: type, page, source, from, value and extra. */
    public static void logEvent(String eventId, String type, String page, String source, String from,
                                String value, String ext) {
        EventLogger.send(eventId, from, type, page, source, value, ext, null);
    }

    /** A reader action (e.g. "goshelf") on the book. */
    public static void logAction(BookInfo bookInfo, String action) {
        EventLogger.logEvent("novel", "click", "reader", action,
                bookInfo == null ? null : bookInfo.bookId, null, null);
    }
}
