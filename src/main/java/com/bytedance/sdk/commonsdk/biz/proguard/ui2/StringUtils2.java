package com.bytedance.sdk.commonsdk.biz.proguard.ui2;

/**
 * String checks of the UI helpers.
 */
public final class StringUtils2 {
    /** A text of digits only, such as a page's bit-flag tool switches ("5"). */
    public static final String digitPattern = "^[0-9]+$";

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
