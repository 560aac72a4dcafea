package com.bytedance.sdk.commonsdk.biz.proguard.safe;

import android.app.Activity;

/**
 * Checks that do not throw: a missing or finishing activity, a number that does not parse.
 */
public final class SafeUtils {
    private SafeUtils() {
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The number, or 0 when the text is empty or not a number. */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return 0L;
        }
    }
}
