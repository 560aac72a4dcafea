package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import novel.reader.core.session.event.ReaderEvent;

/** Reader events and novel events of the reader's menus. */
public final class UbcEventLogger {

    private UbcEventLogger() {
    }

    public static void logEvent(ReaderEvent event, String... content) {
        EventLogger.trackEvent(event, content);
    }

    public static void logWebEvent(String from, String type, String page, String source, String value) {
        EventLogger.handleWebEvent(from, type, page, source, value);
    }
}
