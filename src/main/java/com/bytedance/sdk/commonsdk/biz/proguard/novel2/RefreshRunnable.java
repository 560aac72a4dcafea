/*
 * Runnable that sets the comment list's footer: running it calls footerEnabled on the
 * pull-to-refresh list view with the flag given at construction. Only the list view and the flag
 * are stored; the activity argument is not.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class RefreshRunnable implements Runnable {
    public final PullToRefreshListView listView;
    public final boolean refreshing;

    public RefreshRunnable(DiscoveryNovelCommentActivity discoveryNovelCommentActivity, PullToRefreshListView pullToRefreshListView, boolean z) {
        this.listView = pullToRefreshListView;
        this.refreshing = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listView.footerEnabled(this.refreshing);
    }
}
