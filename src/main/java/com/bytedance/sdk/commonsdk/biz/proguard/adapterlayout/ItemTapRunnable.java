package com.bytedance.sdk.commonsdk.biz.proguard.adapterlayout;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.AdapterLinearLayout;

/** A tap on an item, run after the pressed-state time: ends the pending tap and reports it. */
public class ItemTapRunnable implements Runnable {
    public final AdapterLinearLayout layout;
    public final int position;
    public final View view;

    public ItemTapRunnable(AdapterLinearLayout layout, int position, View view) {
        this.layout = layout;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        AdapterLinearLayout.setTapPending(layout, false);
        AdapterLinearLayout.OnPressListener listener = AdapterLinearLayout.getPressListener(layout);
        if (listener != null) {
            listener.onItemClick(layout, view, position);
        }
    }
}
