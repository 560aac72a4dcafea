/*
 * Runs one shelf refresh pass for a CardInfo inside a TaskWrapper step. It records the refresh
 * time, counts the card's books that pass the tab's update check, syncs the local shelf with the
 * card, adds the card's extra books against the download records, notifies the tab, and stores the
 * count in the wrapper's request args. fromCache picks between a sync that only applies deletions
 * and a full sync that also removes tagged books and checks the shelf size. That size check is
 * gated by the shared static BookShelfSync.pendingCount.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.TipAlertCache;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.novel.shelf.RefreshTimeStore;

public class BookShelfLoadTask extends com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory {
    public final NovelBookShelfTab shelfTab;
    public final CardInfo card;
    public final boolean fromCache;

    public BookShelfLoadTask(NovelBookShelfTab shelfTab, CardInfo card, boolean z) {
        this.shelfTab = shelfTab;
        this.card = card;
        this.fromCache = z;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper taskWrapper) {
        RefreshTimeStore.getInstance(NovelBookShelfTab.getTabContext(shelfTab)).recordRefreshTime();
        // Only the stamp keys are used, and each item is checked against them in
        // accessContainsBook.
        Set<String> keySet = TipAlertCache.getInstance().loadStamps().keySet();
        // Count shelf books that got an update the user has not seen yet
        int i2 = 0;
        for (int i3 = 0; this.card.items != null && i3 < this.card.items.size(); i3++) {
            OnlineBookInfo onlineBookInfo = this.card.items.get(i3);
            long j = onlineBookInfo.gid;
            // A book counts only when the tab has a book-id map holding its gid as a Long key and
            // accessContainsBook also accepts it; for example, three items with two in the map and
            // one accepted give i2 = 1.
            if (NovelBookShelfTab.getBookIdMap(shelfTab) != null &&
                    NovelBookShelfTab.getBookIdMap(shelfTab).containsKey(Long.valueOf(j)) &&
                    NovelBookShelfTab.accessContainsBook(shelfTab, onlineBookInfo, keySet)) {
                i2++;
            }
        }
        CardInfo cardInfo = this.card;
        if (cardInfo != null) {
            List<OnlineBookInfo> items = cardInfo.items;
            if (this.fromCache) {
                // A cached card with null or empty items leaves the shelf untouched, while the
                // fresh path below calls syncBookShelf even on null or empty items.
                if (items != null && !items.isEmpty()) {
                    BookShelfSync.syncBookShelfWithDeletions(this.card.items);
                }
            } else {
                BookShelfSync.syncBookShelf(items);
                List<String> tags = this.card.tags;
                if (tags != null && !tags.isEmpty()) {
                    BookShelfSync.removeBooksByIds(this.card.tags);
                }
                int count = ShelfManager.getInstance().getShelfItemCount();
                int titleCount = NovelUtility.parseIntSafe(this.card.title);
                // Reports only for a non-empty shelf whose size differs from the title's number
                // while no sync is pending; for example, 5 shelf items, title "4" and pendingCount
                // 0 report and store an empty string under today's date key.
                if (count != 0 && count != titleCount && BookShelfSync.pendingCount <= 0) {
                    NovelUtils.reportEvent(NovelBookShelfTab.getPageName(shelfTab), "show", "shelf", "tuodi", null, null, null);
                    SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putString(NovelUtils.getCurrentDate(), "");
                }
            }
        }
        cardInfo = this.card;
        if (cardInfo != null) {
            List<OnlineBookInfo> list = cardInfo.extraItems;
            if (list != null && list.size() > 0) {
                // The download records are read once and shared by every extra book added.
                ArrayList<OnlineBookInfo> allRecords = BookDownloadDao.getInstance().getAllRecords();
                for (OnlineBookInfo extraBook : this.card.extraItems) {
                    NovelBookShelfTab.accessAddBooks(shelfTab, extraBook, allRecords);
                }
            }
        }
        NovelBookShelfTab.accessNotifyShelfChanged(shelfTab);
        Object[] objArr = new Object[1];
        objArr[0] = i2;

        // With no requestArgs the count is dropped, but the wrapper is still returned.
        if (taskWrapper.requestArgs != null) {
            taskWrapper.requestArgs.args = objArr;
        }
        return taskWrapper;
    }
}
