/*
 * Holds references to a row's title and subtitle text views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.widget.TextView;

/**
 * 文本视图持有者
 */
public class TextViewHolder {
    public TextView subtitleView;
    public TextView titleView;
    
}
