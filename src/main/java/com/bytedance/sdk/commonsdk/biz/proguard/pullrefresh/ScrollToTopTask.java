/*
 * Runnable that starts header refreshing and scrolls the PullToRefreshBase to minus the header's
 * content size, over 300 or 0, then posts an optional callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class ScrollToTopTask implements Runnable {
    public final PullToRefreshBase refreshView;
    public final boolean smooth;
    public final Runnable callback;

    public ScrollToTopTask(PullToRefreshBase pullToRefreshBase, boolean smooth, Runnable runnable) {
        this.refreshView = pullToRefreshBase;
        this.smooth = smooth;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Example: a header content size of 120 gives a scroll target of -120.
        int scrollY = -PullToRefreshBase.getHeaderLayoutOf(this.refreshView).getContentSize();
        // smooth false gives a duration of 0; smooth true gives 300.
        int duration = !this.smooth ? 0 : 300;
        this.refreshView.startHeaderRefreshing();
        PullToRefreshBase.smoothScrollToOf(this.refreshView, scrollY, duration);
        if (this.callback != null) {
            // The callback is posted rather than run inline, so it runs after this method returns;
            // null means no callback.
            this.refreshView.post(this.callback);
        }
    }
}
