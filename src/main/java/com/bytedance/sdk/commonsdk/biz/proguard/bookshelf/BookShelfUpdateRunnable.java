package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.content.SharedPreferences;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;

import java.util.List;

import app.novel.core.shelf.view.adapter.ShelfDataSource;
import shelf.adapter.ShelfAdapter;

public class BookShelfUpdateRunnable implements Runnable {
    public final BookShelfRefreshTask host;
    public final List items;
    public BookShelfUpdateRunnable(BookShelfRefreshTask host, List items){
        this.host = host;
        this.items = items;
    }
    @Override
    public void run() {
        SharedPreferences sp = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
        // Mode falls back to 2 when the prefs are unavailable or the key is absent.
        int mode = sp != null ? sp.getInt("key_book_shelf_mode", 2) : 2;
        // The mode is applied before the adapter receives the new items.
        host.tab.setShelfMode(mode);
        // The adapter steps below run only if an adapter exists. The two calls at the end run
        // either way.
        ShelfDataSource dataSource = NovelBookShelfTab.getCurrentRecord(host.tab);
        if (dataSource != null) {
            dataSource.setItems(items);
            ShelfAdapter adapter = dataSource.adapter;
            if (adapter != null) {
                // The rows are rebuilt before observers are notified, so they see the new state.
                adapter.refresh(true, true);
            }
            // tell the adapter's observers that the whole data set changed
            dataSource.notifyDataSetChanged();
            // The ad slot follows the rows read again after the update.
            host.tab.refreshAdVisibility();
            // Exposure is reported only after the adapter has been refreshed.
            ShelfTracker.INSTANCE.reportExposure();
        }
        NovelBookShelfTab.accessUpdateEmptyView(host.tab);
        host.tab.refreshGuideState();
    }

}
