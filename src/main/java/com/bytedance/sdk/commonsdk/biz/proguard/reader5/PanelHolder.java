/*
 * Holds references to a panel's header, title, icon and footer views; the constructor ignores its
 * adapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 缓存子View引用的ViewHolder
 */
public class PanelHolder {
    public LinearLayout headerPanel;
    public TextView titleView;
    public ImageView iconView;
    public LinearLayout footerPanel;

    public PanelHolder(ShiftPageAdapter adapter) {
    }
}
