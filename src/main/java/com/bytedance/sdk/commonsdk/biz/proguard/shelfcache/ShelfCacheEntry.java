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
        // Only the book record's own fields are copied.
        this.bookId = data.bookId;
        this.coverUrl = data.coverUrl;
        this.chapterIndex = data.chapterIndex;
        this.novelName = data.novelName;
        this.author = data.author;
        this.mReadState = data.mReadState;
        this.lastUpdateTime = data.lastUpdateTime;
        this.bookType = data.bookType;
        this.sPayFlag = data.sPayFlag;
        this.chapterCount = data.chapterCount;
        this.tag = data.tag;
        this.currentChapter = data.getCurrentChapter();
        this.category = data.getCategory();
        this.rawData = data.rawData;
        this.accessTime = data.accessTime;

        this.flag = data.flag;
        this.extraInfo = data.extraInfo;
        this.fileSize = data.fileSize;

        // This has to run after the generic copy: for online books, the book's own currentChapter
        // overrides the value taken from getCurrentChapter().
        if(data instanceof OnlineBookInfo){
            OnlineBookInfo book = (OnlineBookInfo) data;
            this.currentChapter = book.currentChapter;
        }
    }
}
