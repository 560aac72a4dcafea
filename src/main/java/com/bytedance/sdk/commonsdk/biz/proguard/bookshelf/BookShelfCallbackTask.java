package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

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
        // Notification is skipped when no listener is set. Otherwise onScrollToTop gets true.
        if (NovelBookShelfTab.getScrollListener(tab) != null) {
            NovelBookShelfTab.getScrollListener(tab).onScrollToTop(true);
        }
    }
}
