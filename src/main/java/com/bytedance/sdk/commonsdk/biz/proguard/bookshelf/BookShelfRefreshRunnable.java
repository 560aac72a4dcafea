/*
 * Refreshes a bookshelf tab by first calling fikNƦfikNѿƦ on it, then taking one of two paths by
 * login state. Logged-out users get GLB55ĿGLB55ऎĿ and then HHbzOōHHbzO৭ō with false and null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;

public class BookShelfRefreshRunnable implements Runnable {
    public final NovelBookShelfTab tab;

    public BookShelfRefreshRunnable(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.fikNƦfikNѿƦ(tab);
        if (!NetworkUtils2.isLoggedIn()) {
            NovelBookShelfTab.GLB55ĿGLB55ऎĿ(tab);
            NovelBookShelfTab.HHbzOōHHbzO৭ō(tab, false, null);
        } else {
            NovelBookShelfTab.BFCnƎBFCnǡƎ(tab);
        }
    }
}
