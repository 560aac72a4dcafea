/*
 * Runnable that re-enables touch on a PullToRefreshBase and returns its footer layout to the RESET
 * state when run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

public class FooterResetStateTask implements Runnable {
    public final PullToRefreshBase refreshView;

    public FooterResetStateTask(PullToRefreshBase pullToRefreshBase) {
        this.refreshView = pullToRefreshBase;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Touch is switched back on in the same step as the footer reset, so the two changes
        // always happen together.
        PullToRefreshBase.setTouchEnabledOf(this.refreshView, true);
        PullToRefreshBase.getFooterLayoutOf(this.refreshView).setState(RefreshState.RESET);
    }
}
