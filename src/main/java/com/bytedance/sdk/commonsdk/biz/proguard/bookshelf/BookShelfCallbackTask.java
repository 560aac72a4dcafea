package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;

/**
 * 书架滚动到顶部回调任务
 * 通知滚动监听器
 */
public class BookShelfCallbackTask implements Runnable {
    
    public final NovelBookShelfTab tab;
    
    public BookShelfCallbackTask(NovelBookShelfTab tab) {
        this.tab = tab;
    }
    
    @Override
    public void run() {
        // Notification is skipped when the refresh view or its scroll listener is not set.
        PullToRefreshRecyclerView refreshView = NovelBookShelfTab.getRefreshView(tab);
        if (refreshView != null && refreshView.scrollListener != null) {
            refreshView.scrollListener.onScrollToTop();
        }
    }
}
