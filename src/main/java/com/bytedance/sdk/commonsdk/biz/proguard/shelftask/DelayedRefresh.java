package com.bytedance.sdk.commonsdk.biz.proguard.shelftask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Posted by the shelf tab after a load: redraws the shelf list once the tab has settled.
 */
public class DelayedRefresh implements Runnable {
    public final NovelBookShelfTab tab;

    public DelayedRefresh(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.accessRefreshListView(tab);
    }
}
