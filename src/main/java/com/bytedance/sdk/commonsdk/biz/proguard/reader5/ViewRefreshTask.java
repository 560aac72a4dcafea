/*
 * Redraws the holder's list view through postInvalidate and, when an adapter is set, tells it the
 * data changed. Without a list view it returns before touching the adapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class ViewRefreshTask implements Runnable {
    public final AppContextHolder holder;
    public ViewRefreshTask(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(AppContextHolder.getListView(holder) == null) return;
        AppContextHolder.getListView(holder).postInvalidate();
        if (AppContextHolder.getAdapter(holder) != null) {
            AppContextHolder.getAdapter(holder).notifyDataSetChanged();
        }
    }
}
