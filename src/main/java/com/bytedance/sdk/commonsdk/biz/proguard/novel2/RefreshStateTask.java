/*
 * Runnable that passes the stored refreshing flag to one method of the stored
 * PullToRefreshListView when run. The activity argument is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class RefreshStateTask implements Runnable {
  public final PullToRefreshListView listView;
  public final boolean refreshing;

  public RefreshStateTask(
      DiscoveryNovelCommentActivity activity, PullToRefreshListView listView, boolean refreshing
  ) {
    this.listView = listView;
    this.refreshing = refreshing;
  }

  @Override
  public void run() {
    this.listView.yfeM4ŋyfeM4ΰŋ(this.refreshing);
  }
}
