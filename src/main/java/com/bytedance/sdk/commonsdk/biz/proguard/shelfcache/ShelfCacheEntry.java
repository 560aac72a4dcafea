package com.bytedance.sdk.commonsdk.biz.proguard.shelfcache;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;

/**
 * Snapshot of a reader item plus the time it was cached. The merge logic compares cacheTime to
 * choose between copies.
 */
public class ShelfCacheEntry extends AbstractReaderData {

    public long cacheTime;

    /**
     * Null data leaves every field at its default. Callers set cacheTime after construction.
     */
    public ShelfCacheEntry(AbstractReaderData data){
        if(data == null){
            return;
        }
        this.bookId = data.bookId;
        this.coverUrl = data.coverUrl;
        this.chapterIndex = data.chapterIndex;
        this.novelName = data.novelName;
        this.author = data.author;
        this.mReadState = data.mReadState;
        this.readTag = data.readTag;
        this.lastUpdateTime = data.lastUpdateTime;
        this.mPayManager = data.mPayManager;
        this.mPayPreviewManager = data.mPayPreviewManager;
        this.mNovelId = data.mNovelId;
        this.mCurrentRecord = data.mCurrentRecord;
        this.mNovelDataManager = data.mNovelDataManager;
        this.bookType = data.bookType;
        this.bookStatus = data.bookStatus;
        this.DETAIL_URL = data.DETAIL_URL;
        this.bookSource = data.bookSource;
        this.bookVersion = data.bookVersion;
        this.sSyncFlag = data.sSyncFlag;
        this.sPayFlag = data.sPayFlag;
        this.bookSize = data.bookSize;
        this.sShowTipFlag = data.sShowTipFlag;
        this.bookFormat = data.bookFormat;
        this.bookLanguage = data.bookLanguage;
        this.extraFlag = data.extraFlag;
        this.chapterCount = data.chapterCount;
        this.tag = data.tag;
        this.currentChapter = data.getCurrentChapter();
        this.category = data.getCategory();
        this.rawData = data.rawData;
        this.accessTime = data.accessTime;

        this.flag = data.flag;
        this.extraInfo = data.extraInfo;
        this.fileSize = data.fileSize;
        this.readCount = data.readCount;
        this.userId = data.userId;

        // This has to run after the generic copy: for online books, onlineChapter overrides the
        // value taken from getCurrentChapter().
        if(data instanceof OnlineBookInfo){
            OnlineBookInfo book = (OnlineBookInfo) data;
            this.currentChapter = book.onlineChapter;
        }
    }
}
