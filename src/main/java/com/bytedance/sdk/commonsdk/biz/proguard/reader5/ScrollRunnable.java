/*
 * Smoothly scrolls the owner's list view by dx and dy. When recenter is set and the list is at its
 * end, it also asks the owner to show the last page. It does nothing without a list view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * 列表平滑滚动任务
 */
public class ScrollRunnable implements Runnable {
    public final AppContextHolder owner;
    public final int dx;
    public final int dy;
    public final boolean recenter;

    public ScrollRunnable(AppContextHolder owner, int dx, int dy, boolean recenter) {
        this.owner = owner;
        this.dx = dx;
        this.dy = dy;
        this.recenter = recenter;
    }

    @Override
    public void run() {
        if (AppContextHolder.getListView(this.owner) == null) {
            return;
        }
        AppContextHolder.getListView(this.owner).smoothScrollBy(this.dx, this.dy);
        if (this.recenter && this.owner.isAtListEnd(AppContextHolder.getListView(this.owner))) {
            this.owner.showLastPageIfNeeded();
        }
    }
}
