/*
 * Captures a reader state and a tab at construction so that a later run() asks that state to
 * refresh exactly that tab.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class NovelTabRefreshTask implements Runnable {
    public final NovelTab tab;
    public final ReaderState owner;

    public NovelTabRefreshTask(ReaderState readerState, NovelTab novelTab) {
        this.owner = readerState;
        this.tab = novelTab;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.refreshTab(this.tab);
    }
}
