/*
 * Holds one long timestamp used as a sort key; the constructor ignores its argument and the static
 * getter only reads the field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class AppContextHolder implements Marker2 {
    public long timestamp;

    public AppContextHolder(TimestampComparator timestampComparator) {
    }

    public static long getTimestamp(AppContextHolder appContextHolder) {
        return appContextHolder.timestamp;
    }
}
