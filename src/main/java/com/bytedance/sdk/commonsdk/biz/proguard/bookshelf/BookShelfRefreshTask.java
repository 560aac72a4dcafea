package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

import java.util.List;

/**
 * 刷新书架任务类
 * 加载书籍数据并通知书架更新
 */
public class BookShelfRefreshTask implements Runnable {
    
    public final NovelBookShelfTab tab;
    
    public BookShelfRefreshTask(NovelBookShelfTab tab) {
        this.tab = tab;
    }
    
    @Override
    public void run() {
        // 未启用时直接返回
        if (!ShelfManager.getInstance().isEnabled()) {
            return;
        }
        // The list is loaded here with the tab's context, then handed to BookShelfUpdateRunnable
        // on the main thread, since it updates the list's views. These tasks run on a pool: one
        // reads and posts at a time, so an older read's list cannot land after a newer one's.
        synchronized (BookShelfRefreshTask.class) {
            List<BookShelfItemInfo> shelfList = ShelfManager.getInstance().getSortedShelfItems(tab.getContext());

            // 将书籍列表交给更新任务处理
            NovelUtils.postOnMainThread(new BookShelfUpdateRunnable(this, shelfList));
        }
    }
}
