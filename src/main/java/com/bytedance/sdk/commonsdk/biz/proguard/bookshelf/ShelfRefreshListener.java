package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentDefault;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Refreshes the shelf whenever the sink fires; the event payload is never read.
 */
public class ShelfRefreshListener implements Sink<SdkComponentDefault> {
    public final NovelBookShelfTab tab;

    public ShelfRefreshListener(NovelBookShelfTab novelBookShelfTab) {
        this.tab = novelBookShelfTab;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink
    public void onResult(SdkComponentDefault sdkComponentDefault) {
        // Every event, null included, triggers the same refresh call with fixed arguments.
        this.tab.refreshShelfData();
    }
}
