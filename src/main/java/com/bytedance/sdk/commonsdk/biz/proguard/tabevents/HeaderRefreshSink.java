/*
 * Sink that reloads the bookshelf tab's welfare data, passing true, when a TabEvent arrives. The
 * tab choice matches AppContextHolder: a tab found through TabPageManager is reloaded whatever the
 * selection, and a bound tab only while NovelBookShelfTab.isShelfTabSelected holds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;

public final class HeaderRefreshSink implements Sink {
    public final NovelBookShelfTab shelfTab;

    public HeaderRefreshSink(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onResult(Object obj) {
        // Any non-null result other than a TabEvent throws ClassCastException before the tab is
        // touched.
        TabEvent event = (TabEvent) obj;
        if (this.shelfTab == null) {
            NovelBookShelfTab findBookShelfTab = TabPageManager.getInstance().findBookShelfTab();
            if (findBookShelfTab != null) {
                findBookShelfTab.loadWelfareData2(true);
            }
        } else if (NovelBookShelfTab.isShelfTabSelected) {
            this.shelfTab.loadWelfareData2(true);
        }
    }
}
