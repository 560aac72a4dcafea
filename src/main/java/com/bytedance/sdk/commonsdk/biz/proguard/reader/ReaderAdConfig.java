package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * The reader state the chapter ads read: whether the reader is ad-free (a bought or granted
 * privilege), the font size and page speed sent with ad requests, and the request's trace log.
 * The reader sets them as they change.
 */
public final class ReaderAdConfig {

    public static volatile boolean adFree;
    public static volatile int fontSize;
    public static volatile String pageSpeed = "";

    private ReaderAdConfig() {
    }

    public static boolean isAdFreeEnabled() {
        return adFree;
    }

    public static int getFontSize() {
        return fontSize;
    }

    public static String getPageSpeed() {
        return pageSpeed;
    }

    /** The current channel, book and chapter ("channel_book_chapter"); null when one is missing. */
    public static String getTraceLog() {
        return NovelUtility.getCacheKey();
    }
}
