package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.widget.TextView;

/** The size a TextView's text takes with its paint. */
public final class EeKkXgu104EeKkXgu3eeu104 {

    private EeKkXgu104EeKkXgu3eeu104() {
    }

    /** The width of the text. */
    public static int EeKkXgĄEeKkXgϮĄ(TextView textView) {
        return DisplayUtils.measureTextWidth(textView);
    }

    /** The height of the text. */
    public static int pv4ItZĂpv4ItZޒĂ(TextView textView) {
        return DisplayUtils.measureTextHeight(textView);
    }
}
