/*
 * Frame layout for a tab item that can hold an extra click listener besides the normal one, with a
 * static getter for that stored listener.
 */
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.tabs.TabClickListener;

public class TabItemViewLayout extends FrameLayout {

    public View.OnClickListener clickListener;

    public TabItemViewLayout(Context context) {
        super(context);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static View.OnClickListener getClickListener(TabItemViewLayout layout) {
        return layout.clickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The wrap into TabClickListener happens only if setClickListener ran before this call;
        // storing a listener afterwards does not rewrap one already installed.
        if (clickListener != null) {
            super.setOnClickListener(new TabClickListener(this, l));
        }else {
            super.setOnClickListener(l);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
