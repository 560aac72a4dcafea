package com.bytedance.sdk.commonsdk.biz.proguard.shelfevent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CountHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Reads the shelf again when a book's state count is posted (CountHolder).
 */
public class ShelfCountHandler implements Sink<CountHolder> {
    public final NovelBookShelfTab tab;

    public ShelfCountHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(CountHolder event) {
        tab.refreshShelfData();
    }
}
