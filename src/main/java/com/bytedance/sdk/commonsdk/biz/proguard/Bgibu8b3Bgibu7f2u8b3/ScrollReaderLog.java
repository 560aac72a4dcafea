package com.bytedance.sdk.commonsdk.biz.proguard.Bgibu8b3Bgibu7f2u8b3;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;

/**
 * The scrolling reader's debug log.
 */
public class ScrollReaderLog {
    public static void debug(String tag, String message) {
        ReaderLog.logDebugWithTag(tag, message);
    }
}
