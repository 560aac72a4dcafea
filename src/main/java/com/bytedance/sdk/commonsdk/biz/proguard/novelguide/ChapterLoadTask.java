/*
 * Runnable that records a book either in the download table or on the shelf, depending on its
 * type. A null book makes it do nothing, type 4 goes to the download table, and every other type
 * becomes a shelf entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import app.novel.shelf.NovelShelfManager;
import novel.reader.core.model.BookInfo;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public class ChapterLoadTask implements Runnable {
    public final BookInfo bookInfo;
    public final long sequence;

    public ChapterLoadTask(Logger2 novelFloatGuideActivity, BookInfo bookInfo, long j) {
        this.bookInfo = bookInfo;
        this.sequence = j;
    }

    public void run() {
        if (this.bookInfo == null) {
            return;
        }
        if (this.bookInfo.type == 4) {
            OnlineBookInfo onlineBookInfo = RewardAdManager.getInstance().rewardConfig;
            // The reward config's rawData takes priority as the lookup id. The book's own txtId is
            // used only when no config is loaded.
            String str = onlineBookInfo != null ? onlineBookInfo.rawData : this.bookInfo.txtId;
            // Nothing is inserted when a row already matches that id or when no config is loaded,
            // and the type 4 path ends here either way.
            if (BookDownloadDao.getInstance().findByTxtId(str) == null && onlineBookInfo != null) {
                BookDownloadDao.getInstance().insertIfMissing(onlineBookInfo);
            }
            return;
        }
        // Builds a fresh shelf record from the book and the sequence given at construction, with
        // gid and chapterIndex set to fixed values rather than taken from the book.
        OnlineBookInfo onlineBookInfo2 = new OnlineBookInfo();
        onlineBookInfo2.sequence = this.sequence;
        onlineBookInfo2.novelName = this.bookInfo.novelName;
        onlineBookInfo2.gid = -1L;
        onlineBookInfo2.chapterIndex = 2;
        onlineBookInfo2.category = this.bookInfo.category;
        NovelShelfManager.getInstance(AppHelper.getAppContext()).updateShelfItem(onlineBookInfo2, true);
    }
}
