/*
 * Checks which edges of the reader's content view are visible and asks the view's endless-scroll
 * listener to load earlier content at the top and more content at the bottom. The two checks are
 * independent, so content showing both edges triggers both loads in one run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

import app.reader.scroll.EndlessScrollListener;

public class ReaderVisibilityNotifier implements Runnable {
    public final ReaderTouchListener touchListener;

    public ReaderVisibilityNotifier(ReaderTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        boolean isTopVisible = AppInfo2.isTopVisible(LiteReaderView.getContentView(touchListener.view));
        if (isTopVisible) {
            // The listener is read from the view for each check and may be null, in which case
            // that load is skipped.
            EndlessScrollListener endlessScrollListener = touchListener.view.scrollCallback;
            if (endlessScrollListener != null) {
                endlessScrollListener.loadUp();
            }
        }

        boolean isBottomVisible = AppInfo2.isBottomVisible(LiteReaderView.getContentView(touchListener.view));
        if (isBottomVisible) {
            EndlessScrollListener endlessScrollListener2 = touchListener.view.scrollCallback;
            if (endlessScrollListener2 != null) {
                endlessScrollListener2.loadMore();
            }
        }
    }
}
