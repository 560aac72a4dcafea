/*
 * Sink that maps the count in a CountHolder result to one of three shelf loads on the bound tab.
 * For example, count 0 calls reloadShelfFromDb, 1 calls loadShelfData and 2 calls loadShelfData2,
 * while 5 or -1 falls through to a return with no call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CountHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public final class ReaderState implements Sink {
    public final NovelBookShelfTab shelfTab;

    public ReaderState(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onResult(Object obj) {
        // A null result throws NullPointerException when count is read.
        int readerState = ((CountHolder) obj).count;
        if (readerState != 0) {
            if (readerState != 1) {
                if (readerState == 2) {
                    if (this.shelfTab != null) {
                        this.shelfTab.loadShelfData2();
                        return;
                    }
                    return;
                }
                return;
            } else if (this.shelfTab != null) {
                this.shelfTab.loadShelfData();
                return;
            } else {
                return;
            }
        }
        // Only count 0 reaches this point, because every other value returned above; a null tab
        // makes every case do nothing.
        if (this.shelfTab != null) {
            this.shelfTab.reloadShelfFromDb();
        }
    }
}
