/*
 * Runnable that marks the reader view as refreshing and, when a refresh is pending, applies the
 * remove scroll action to the view's chapter list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.scroll.ScrollAction;

public class ReaderViewRefreshTask implements Runnable {
    public final LiteReaderView view;

    public ReaderViewRefreshTask(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The flag is set even when no refresh is pending.
        LiteReaderView.setRefreshing(view, true);
        if (LiteReaderView.isRefreshPending(view)) {
            LiteReaderView.getChapterList(view).applyScrollAction(ScrollAction.remove);
        }
    }
}
