package com.bytedance.sdk.commonsdk.biz.proguard.weakhashmap;

/** Object helpers of the map entries. */
public final class InterstitialManager {

    private InterstitialManager() {
    }

    /** Null-safe equality: two nulls are equal, a null never equals a non-null. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
