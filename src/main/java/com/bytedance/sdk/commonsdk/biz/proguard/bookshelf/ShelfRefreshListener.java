package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentDefault;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Opens the shelf's edit screen whenever the sink fires (the more menu's Edit row); the event
 * payload is never read.
 */
public class ShelfRefreshListener implements Sink<SdkComponentDefault> {
    public final NovelBookShelfTab tab;

    public ShelfRefreshListener(NovelBookShelfTab novelBookShelfTab) {
        this.tab = novelBookShelfTab;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink
    public void onResult(SdkComponentDefault sdkComponentDefault) {
        // Every event, null included, triggers the same call with fixed arguments.
        NovelBookShelfTab.refreshShelfData(this.tab, false, -1L, 0);
    }
}
