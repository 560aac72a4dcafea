/*
 * Remembers the last click time for each key and tells whether a key was clicked within the last
 * 5000 ms. Empty keys are ignored when recording and never count as recent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ClickTimeTracker {

    public static final Map<String, Long> clickTimes = new HashMap<>();

    public static void recordClick(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Map<String, Long> map = clickTimes;
        if (map != null) {
            map.put(str, Long.valueOf(System.currentTimeMillis()));
        }
    }

    public static boolean isRecentlyClicked(String str) {
        long longValue;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Map<String, Long> map = clickTimes;
        if (map == null || map.get(str) == null) {
            return false;
        }
        longValue = clickTimes.get(str).longValue();
        // Example: a click recorded at 1000 and checked at 5999 gives 4999, so true; checked at
        // 6000 it gives false.
        return System.currentTimeMillis() - longValue < 5000;
    }
}
