package com.bytedance.sdk.commonsdk.biz.proguard.stats;

import novel.reader.core.session.event.ReaderEvent;

/** The reader menu's statistics: reader events, novel events and the voice (yinse) value. */
public final class AppInfo {

    private AppInfo() {
    }

    public static void logUbcEvent(ReaderEvent event, String... content) {
        EventLogger.trackEvent(event, content);
    }

    public static void reportWebEvent(String from, String type, String page, String source, String value) {
        EventLogger.handleWebEvent(from, type, page, source, value);
    }

    /** The reader is left through an entry ("novelhome"): reported as an entry click. */
    public static void reportEntry(String entry) {
        EventLogger.logEvent("novel", "click", "entry", entry, null, null, null);
    }

    /** The voice value the events send: online or offline voice, of a single or a several roles. */
    public static String buildYinseValue(boolean online, boolean type) {
        return (online ? "online" : "offline") + (type ? "_multi" : "_single");
    }

    /** Events are handed to the sink as they are made, so nothing is left to send here. */
    public static void flushEvents() {
    }
}
