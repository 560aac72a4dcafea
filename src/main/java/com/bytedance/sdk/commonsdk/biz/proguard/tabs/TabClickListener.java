package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;

/**
 * A tab item's click: the listener the layout keeps (setClickListener) hears it first, then the
 * listener set on the view.
 */
public class TabClickListener implements View.OnClickListener {
    public final TabItemViewLayout layout;
    public final View.OnClickListener listener;

    public TabClickListener(TabItemViewLayout layout, View.OnClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener kept = TabItemViewLayout.getClickListener(layout);
        if (kept != null) {
            kept.onClick(v);
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
