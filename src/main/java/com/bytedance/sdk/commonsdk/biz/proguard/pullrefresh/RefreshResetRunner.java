/*
 * Runnable that resets the header at once, then after the view's reset delay runs a ResetStateTask
 * that re-enables touch and returns the header to RESET.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class RefreshResetRunner implements Runnable {
    public final PullToRefreshBase refreshView;

    public RefreshResetRunner(PullToRefreshBase pullToRefreshBase) {
        this.refreshView = pullToRefreshBase;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Delay is in milliseconds.
        this.refreshView.postDelayed(new ResetStateTask(this), this.refreshView.getResetDelay());
        this.refreshView.resetHeader();
    }
}
