package com.bytedance.sdk.commonsdk.biz.proguard.Bgibu8b3Bgibu7f2u8b3;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;

/**
 * The scrolling reader's debug log.
 */
public class ICtYCnu114ICtYCnu1dcu114 {
    public static void pv4ItZĂpv4ItZޒĂ(String tag, String message) {
        ReaderLog.logDebugWithTag(tag, message);
    }
}
