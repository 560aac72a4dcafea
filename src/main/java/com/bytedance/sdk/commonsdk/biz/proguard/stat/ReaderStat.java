package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import novel.reader.core.model.BookInfo;

/** Clicks in the reader on a book's actions (e.g. "addshelf"). */
public final class ReaderStat {

    private ReaderStat() {
    }

    public static void reportClick(BookInfo book, String source) {
        EventLogger.logEvent("novel", "click", "reader", source, book == null ? null : book.id, null, null);
    }
}
