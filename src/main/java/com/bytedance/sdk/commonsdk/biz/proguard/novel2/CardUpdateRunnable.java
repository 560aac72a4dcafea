/*
 * Runs a deferred card update for a download task, and does nothing when enabled is false. A task
 * with status 4 gets a download-table row inserted if none exists yet for its id. Any other status
 * pushes the card's name, source and cover onto its bookshelf entry. The id and book info come
 * from the reward manager's current config when it is set, otherwise from cardId through
 * cardBookInfo().
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.NovelCardReceiver;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;

import reader.core.novel.data.DownloadTask;
import app.novel.shelf.NovelShelfManager;

/**
 * 卡片更新线程
 */
public class CardUpdateRunnable implements java.lang.Runnable {
    public final NovelCardReceiver receiver;
    public final boolean enabled;
    public final DownloadTask card;
    public final long cardId;

    public CardUpdateRunnable(NovelCardReceiver receiver, boolean z, DownloadTask downloadTask, long j) {
        this.receiver = receiver;
        this.enabled = z;
        this.card = downloadTask;
        this.cardId = j;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.enabled) {
            // Status 4 takes the download-table path and returns. Every other status falls through
            // to the shelf update below.
            if (this.card.status == 4) {
                BaseTaskBean config = RewardAdManager.getInstance().rewardConfig;
                String id = config != null ? config.rawData : String.valueOf(this.cardId);
                // The row is inserted only when findByTxtId finds nothing, so running again with
                // the same id adds no second row. Either way the shelf is left untouched.
                if (BookDownloadDao.getInstance().findByTxtId(id) == null) {
                    OnlineBookInfo bookInfo = RewardAdManager.getInstance().rewardConfig;
                    if (bookInfo == null) {
                        bookInfo = cardBookInfo();
                    }
                    BookDownloadDao.getInstance().insertIfMissing(bookInfo);
                    return;
                }
                return;
            }
            OnlineBookInfo bookInfo2 = new OnlineBookInfo();
            bookInfo2.gid = this.cardId;
            bookInfo2.novelName = this.card.bookName;
            bookInfo2.novelSrc = this.card.novelSrc;
            bookInfo2.coverUrl = this.card.coverUrl;
            bookInfo2.lastReadChapter = -1L;
            // The shelf manager is looked up through the receiver's context, and the second
            // argument is always false here.
            NovelShelfManager.getInstance(NovelCardReceiver.getContext(this.receiver)).updateShelfItem(bookInfo2, false);
        }
    }

    private OnlineBookInfo cardBookInfo() {
        OnlineBookInfo info = new OnlineBookInfo();
        info.gid = this.cardId;
        // The id run() looks the row up by when no reward config is set.
        info.rawData = String.valueOf(this.cardId);
        info.novelName = this.card.bookName;
        info.novelSrc = this.card.novelSrc;
        info.coverUrl = this.card.coverUrl;
        return info;
    }
}
