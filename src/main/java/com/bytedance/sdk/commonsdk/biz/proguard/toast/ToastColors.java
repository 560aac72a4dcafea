/*
 * Default toast palette of a white background and mid-grey text, both as packed ARGB ints.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.graphics.Color;

public class ToastColors {
    public int backgroundColor = Color.parseColor("#FFFFFF");
    public int textColor = Color.parseColor("#666666");
}
