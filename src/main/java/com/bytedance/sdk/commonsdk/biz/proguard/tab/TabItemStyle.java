/*
 * Holds one tab's title, index and styling values. The colour and padding fields store resource
 * ids, not resolved colours or pixel sizes, so they must be resolved through Resources before use.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tab;

import android.content.Context;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class TabItemStyle {

    public TextView titleView;
    public CharSequence title;
    public int index;
    // 指示器颜色
    public int indicatorColor;
    // 没有选中tab字体色
    public int textColorLight;
    // 选中tab字体色
    public int textColorDark;
    // tab左右padding的大小
    public int paddingSize;

    public TabItemStyle(int index, CharSequence title, Context context) {
        this.title = title;
        this.index = index;
        applyDefaults();
    }

    /**
     * Final because the constructor calls it, so a subclass cannot replace what runs during
     * construction.
     */
    public final void applyDefaults() {
        this.textColorLight = R.color.ff999999;
        this.indicatorColor = R.color.ee6420;
        this.textColorDark = R.color.ff666666;
        this.paddingSize = R.dimen.dimen_20dp;

    }
}
