package com.bytedance.sdk.commonsdk.biz.proguard.ui2;

/**
 * String checks of the UI helpers.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
