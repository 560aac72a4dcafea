/*
 * Runnable that calls one method on the stored PullToRefreshListView when run. The activity
 * argument is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class ListRefreshTask implements Runnable {
  public final PullToRefreshListView listView;

  public ListRefreshTask(
      DiscoveryNovelCommentActivity activity,
      PullToRefreshListView listView
  ) {
    this.listView = listView;
  }

  @Override
  public void run() {
    this.listView.HHbzOōHHbzO৭ō();
  }
}
