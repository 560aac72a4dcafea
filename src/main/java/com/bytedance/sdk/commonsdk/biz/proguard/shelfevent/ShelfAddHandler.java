package com.bytedance.sdk.commonsdk.biz.proguard.shelfevent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * The shelf tab's login listener: a login (AbstractBookShelfItem) reads the user's shelf.
 */
public class ShelfAddHandler implements Sink<AbstractBookShelfItem> {
    public final NovelBookShelfTab tab;

    public ShelfAddHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(AbstractBookShelfItem event) {
        tab.onLoginEvent(event);
    }
}
