/*
 * Static helpers: isEnabled always returns true, and getDefaultString returns an empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import java.util.HashMap;

public abstract class ResultUtils {

    static {
        new HashMap<>();
    }

    public static boolean isEnabled() {
        return true;
    }

    public static String getDefaultString() {
        return "";
    }
}
