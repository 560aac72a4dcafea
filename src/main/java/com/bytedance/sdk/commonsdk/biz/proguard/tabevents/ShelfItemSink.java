/*
 * Sink that passes each AbstractBookShelfItem result to the bookshelf tab's onLoginEvent and then
 * tells NovelUtils the login status changed. The tab is the bound one if present, otherwise the
 * one TabPageManager finds. Unlike the other shelf sinks here, no selection flag is checked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;

public final class ShelfItemSink implements Sink {
    public final NovelBookShelfTab shelfTab;

    public ShelfItemSink(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onResult(Object obj) {
        AbstractBookShelfItem bookShelfItem = (AbstractBookShelfItem) obj;
        NovelBookShelfTab novelBookShelfTab = this.shelfTab;
        // Without a bound tab it falls back to the tab TabPageManager finds. If neither exists,
        // the login refresh is skipped.
        if (novelBookShelfTab != null || (novelBookShelfTab = TabPageManager.getInstance().findBookShelfTab()) != null) {
            novelBookShelfTab.onLoginEvent(bookShelfItem);
        }
        // Runs after the tab step and even when no tab exists, so every result triggers the login
        // status notice.
        NovelUtils.onLoginStatusChanged();
    }
}
