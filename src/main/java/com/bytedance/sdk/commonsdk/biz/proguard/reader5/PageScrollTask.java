/*
 * Scrolls the list view to a target derived from its measured height, passing 1000 and 300 with
 * the animate flag. It then saves the current position and records the same height in the progress
 * holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * Task for adjusting page view scroll position.
 */
public class PageScrollTask implements Runnable {

    public final AppContextHolder pageView;
    public final int offset;
    public final boolean animate;

    public PageScrollTask(AppContextHolder pageView, int offset, boolean animate) {
        this.pageView = pageView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        // Target is measured height minus twice the offset: height 2000 and offset 150 give 1700.
        pageView.scrollWithDelay(
                AppContextHolder.getListView(pageView).getMeasuredHeight() - (offset << 1),
                1000, animate, 300);
        pageView.saveCurrentPosition();
        AppContextHolder.getProgressHolder(pageView).count = AppContextHolder.getListView(pageView).getMeasuredHeight();
    }
}
