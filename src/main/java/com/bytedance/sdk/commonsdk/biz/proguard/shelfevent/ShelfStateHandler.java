package com.bytedance.sdk.commonsdk.biz.proguard.shelfevent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Reads the shelf again once a book's reading flow was uploaded (its progress changed).
 */
public class ShelfStateHandler implements Sink<ReadFlowEvent> {
    public final NovelBookShelfTab tab;

    public ShelfStateHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(ReadFlowEvent event) {
        tab.refreshShelfData();
    }
}
