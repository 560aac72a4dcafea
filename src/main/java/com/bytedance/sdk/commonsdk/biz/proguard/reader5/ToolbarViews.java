/*
 * Holds a toolbar's top and bottom layouts and title view; the constructor ignores its argument
 * and sets no field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ToolbarViews {
    public LinearLayout topLayout;
    public TextView titleView;
    public LinearLayout bottomLayout;

    public ToolbarViews(ShiftPageAdapter context) {
    }
}
