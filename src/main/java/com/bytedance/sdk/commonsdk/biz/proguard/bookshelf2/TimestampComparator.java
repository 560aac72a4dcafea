/*
 * Comparator for AppContextHolder elements that puts larger timestamps first, comparing the values
 * directly rather than subtracting them, so long overflow cannot skew the result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    // Orders by timestamp, newest first
    @Override
    public int compare(Object obj, Object obj2) {
        // Elements of any other type throw ClassCastException.
        AppContextHolder appContextHolder = (AppContextHolder) obj;
        AppContextHolder appContextHolder2 = (AppContextHolder) obj2;
        long timestamp = AppContextHolder.getTimestamp(appContextHolder);
        long timestamp2 = AppContextHolder.getTimestamp(appContextHolder2);
        // For 300 and 100 it returns -1, so 300 sorts first; equal values return 0.
        return timestamp > timestamp2 ? -1 : (timestamp < timestamp2 ? 1 : 0);
    }
}
