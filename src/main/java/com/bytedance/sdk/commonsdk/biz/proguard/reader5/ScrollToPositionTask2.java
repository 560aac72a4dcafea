/*
 * Smoothly scrolls the holder's list view to the stored position when that view exists, then calls
 * onScrollComplete on the holder even if no scroll happened.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class ScrollToPositionTask2 implements Runnable {
    public final AppContextHolder view;
    public final int position;
    public ScrollToPositionTask2(AppContextHolder holder, int position) {
        this.view = holder;
        this.position = position;
    }
    @Override
    public void run() {
        if (AppContextHolder.getListView(view) != null) {
            AppContextHolder.getListView(view).smoothScrollToPosition(position);
        }
        AppContextHolder.onScrollComplete(view);
    }
}
