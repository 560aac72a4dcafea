package com.bytedance.sdk.commonsdk.biz.proguard.shelfevent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Reads the shelf again once the cloud sync finished.
 */
public class SyncCompleteHandler implements Sink<SyncCompleteEvent> {
    public final NovelBookShelfTab tab;

    public SyncCompleteHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(SyncCompleteEvent event) {
        tab.refreshShelfData();
    }
}
