/*
 * Runnable that brings a list view to a position unless that position is already the first visible
 * row. It animates only when the current reader asks for smooth scrolling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.controller.ReaderPresenter;

/**
 * 滚动到指定位置的任务。
 */
public class ScrollToPositionTask implements Runnable {

    public final AppContextHolder listView;
    public final int position;

    public ScrollToPositionTask(AppContextHolder listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        // May be null, and then the jump is immediate.
        ReaderPresenter readerPresenter = ReaderHelper.getCurrentReader();
        if (AppContextHolder.getListView(listView) == null) {
            return;
        }
        // Skipping when the row is already first visible avoids a redundant scroll.
        if (position != AppContextHolder.getListView(listView).getFirstVisiblePosition()) {
            if (readerPresenter != null && readerPresenter.shouldSmoothScroll()) {
                AppContextHolder.getListView(listView).smoothScrollToPosition(position);
            } else {
                AppContextHolder.getListView(listView).setSelection(position);
            }
        }
    }
}
