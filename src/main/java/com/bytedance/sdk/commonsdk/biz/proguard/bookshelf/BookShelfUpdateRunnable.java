package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.content.SharedPreferences;
import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;

import java.util.List;

import u141d.u141d.u37a.u2d1.ufe73.u2cf.a;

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
        NovelBookShelfTab.vgyoMŀvgyoMഌŀ(host.tab, mode);
        // The adapter steps below run only if an adapter exists. The two calls at the end run
        // either way.
        if (NovelBookShelfTab.UMcc5ƀUMcc5ӈƀ(host.tab) != null) {
            NovelBookShelfTab.UMcc5ƀUMcc5ӈƀ(host.tab).b(items);
            a adapter = NovelBookShelfTab.UMcc5ƀUMcc5ӈƀ(host.tab);
            u141d.u141d.u37a.u2d1.ufe73.u2cf.u2cf.a dataSource = adapter.f;
            if (dataSource != null) {
                // The data source is updated before observers are notified, so they see its new
                // state.
                dataSource.a(true, true);
            }
            // tell the adapter's observers that the whole data set changed
            adapter.mObservable.notifyChanged();
            if (NovelBookShelfTab.Npd0fƖNpd0fູƖ(host.tab) != null) {
                u141d.u141d.u37a.u2d1.ufe73.u2cf.u2cf.a currentSource = NovelBookShelfTab.UMcc5ƀUMcc5ӈƀ(host.tab).f;
                List<ShelfItemBase> contents = null;
                if (currentSource != null) {
                    contents = currentSource.b;
                }
                // The source is read again after the update. INVISIBLE keeps the view's layout
                // space when the list is null or empty.
                NovelBookShelfTab.Npd0fƖNpd0fູƖ(host.tab).setVisibility(contents != null && !contents.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            }
            // Exposure is reported only after the adapter has been refreshed.
            ShelfTracker.INSTANCE.reportExposure();
        }
        NovelBookShelfTab.agLVbƗagLVbࣿƗ(host.tab);
        NovelBookShelfTab.EpswTƘEpswT্Ƙ(host.tab);
    }

}
