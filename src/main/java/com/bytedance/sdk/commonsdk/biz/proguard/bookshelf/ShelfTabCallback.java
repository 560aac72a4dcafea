package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;

/**
 * Told the global TTS support state after a shelf book with an invalid id was clicked; then opens
 * the book from its download record, as a local book when the record is a VideoItem and as an
 * online book otherwise.
 */
public class ShelfTabCallback extends Callback2<Boolean> {
    public final NovelBookShelfTab tab;
    public final BookShelfItemInfo item;

    public ShelfTabCallback(NovelBookShelfTab tab, BookShelfItemInfo item) {
        this.tab = tab;
        this.item = item;
    }

    @Override
    public void onResult(Boolean supported) {
        AbstractReaderData record = BookDownloadDao.getInstance().getRecordByGid("" + item.mGid);
        if (record instanceof VideoItem) {
            // The local reader gets the shelf's current file location, not the stored one.
            record.filePath = ShelfManager.getInstance().getFilePathByGid(record.gid);
            tab.openLocalBook((VideoItem) record);
        } else if (record instanceof OnlineBookInfo) {
            tab.openOnlineBook((OnlineBookInfo) record);
        }
    }
}
