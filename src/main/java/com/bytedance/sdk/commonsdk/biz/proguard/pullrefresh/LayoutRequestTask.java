/*
 * Runnable that asks the PullToRefreshBase for a fresh layout pass, which lets the request be
 * posted and run later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class LayoutRequestTask implements Runnable {
    public final PullToRefreshBase refreshView;

    public LayoutRequestTask(PullToRefreshBase pullToRefreshBase) {
        this.refreshView = pullToRefreshBase;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.refreshView.requestLayout();
    }
}
