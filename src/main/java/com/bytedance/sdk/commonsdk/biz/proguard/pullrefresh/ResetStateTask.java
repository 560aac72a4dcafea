/*
 * Runnable run by RefreshResetRunner after its delay: re-enables touch on that runner's
 * PullToRefreshBase and sets the header layout to RESET, mirroring FooterResetStateTask for the
 * footer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

public class ResetStateTask implements Runnable {
    public final RefreshResetRunner runner;

    public ResetStateTask(RefreshResetRunner refreshResetRunner) {
        this.runner = refreshResetRunner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The view is reached through the runner's field rather than stored here.
        PullToRefreshBase.setTouchEnabledOf(this.runner.refreshView, true);
        PullToRefreshBase.getHeaderLayoutOf(this.runner.refreshView).setState(RefreshState.RESET);
    }
}
