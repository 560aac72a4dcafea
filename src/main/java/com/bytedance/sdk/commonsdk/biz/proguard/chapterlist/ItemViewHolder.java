/*
 * Holds references to one row's divider, title, subtitle and icon views, each assigned from
 * outside.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 项视图持有者
 */
public class ItemViewHolder {
    public View dividerView;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
    
    public ItemViewHolder(ChapterListAdapter2 adapter, GroupClickListener listener) {
    }
}
