package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.widget.TextView;

/** The size a TextView's text takes with its paint. */
public final class TextSizeUtils {

    private TextSizeUtils() {
    }

    /** The width of the text. */
    public static int getTextWidth(TextView textView) {
        return DisplayUtils.measureTextWidth(textView);
    }

    /** The height of the text. */
    public static int getTextHeight(TextView textView) {
        return DisplayUtils.measureTextHeight(textView);
    }
}
