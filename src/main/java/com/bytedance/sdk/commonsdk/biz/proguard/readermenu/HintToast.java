/*
 * Menu item that carries an optional hint string. Both constructors set textRes to 4 after the
 * MenuItem setup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class HintToast extends MenuItem {
    public HintToast(Context context, int calendarIcon, CharSequence label) {
        super(context, calendarIcon, label);
        textRes = 4;
    }

    public HintToast(Context context, int calendarIcon, CharSequence label, Drawable drawable1, Drawable drawable2) {
        super(context, calendarIcon, label, drawable1, drawable2);
        textRes = 4;
    }

    public String getHintText() {
        return hintText;
    }

    public String hintText = "";

    public void setHintText(CharSequence hintText) {
        // A null hint is stored as an empty string, so getHintText returns null only if the public
        // field is assigned directly.
        this.hintText = hintText != null ? hintText.toString() : "";
    }
}
