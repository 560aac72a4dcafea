/*
 * Sink that refreshes bookshelf data whenever a result arrives. With no bound tab it asks
 * TabPageManager for one and refreshes it if found, whatever the selection. With a bound tab it
 * refreshes only while the static NovelBookShelfTab.isShelfTabSelected flag is true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;

public final class AppContextHolder implements Sink {
    public final NovelBookShelfTab shelfTab;

    @Override
    public void onResult(Object obj) {
        // A non-null result of any other type throws ClassCastException here, before any refresh.
        AdReporter event = (AdReporter) obj;
        if (this.shelfTab == null) {
            NovelBookShelfTab findBookShelfTab = TabPageManager.getInstance().findBookShelfTab();
            if (findBookShelfTab != null) {
                findBookShelfTab.refreshShelfData();
            }
        } else if (NovelBookShelfTab.isShelfTabSelected) {
            this.shelfTab.refreshShelfData();
        }
    }

    public AppContextHolder(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }
}
