package com.bytedance.sdk.commonsdk.biz.proguard.util;

/** Builds cache keys from parts. */
public final class TextUtil {

    private TextUtil() {
    }

    /** A builder holding the first part followed by the separator. */
    public static StringBuilder builderOf(String first, String separator) {
        return new StringBuilder().append(first).append(separator);
    }

    /** The two parts joined by the separator. */
    public static String joinParts(String first, String separator, String second) {
        return first + separator + second;
    }
}
