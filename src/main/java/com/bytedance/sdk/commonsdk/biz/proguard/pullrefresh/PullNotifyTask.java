/*
 * Runnable that tells the PullToRefreshBase's refresh listener a pull-down refresh has started,
 * passing the view itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class PullNotifyTask implements Runnable {
    public final PullToRefreshBase refreshView;

    public PullNotifyTask(PullToRefreshBase pullToRefreshBase) {
        this.refreshView = pullToRefreshBase;
    }

    @Override // java.lang.Runnable
    public void run() {
        // If the getter returns null, this throws NullPointerException.
        PullToRefreshBase.getOnRefreshListenerOf(this.refreshView).onPullDownToRefresh(this.refreshView);
    }
}
