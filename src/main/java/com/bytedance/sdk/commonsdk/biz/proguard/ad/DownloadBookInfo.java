package com.bytedance.sdk.commonsdk.biz.proguard.ad;

/**
 * A downloaded (local, booktype 0) book row of the "searchboxdownload" table.
 */
public class DownloadBookInfo extends AbstractReaderData {
    /** The account state saveDownload stores with the book. */
    public String accountStatus;
    /** Where the book came from (the booksrc column). */
    public String novelSrc;

    public DownloadBookInfo() {
    }

    /** Arguments in the order BookDownloadDao reads the row's columns. */
    public DownloadBookInfo(long gid, int bookType, String name, long needNewTime, String newChapter,
                            String coverUrl, long updateTime, String viewPosition, boolean unread, Float viewProgress,
                            String author, int needNew, long readTime, long accessTime, String downloadInfo,
                            String lastCid, String lastChapter, String attachment, String bookFree, String txtId,
                            String uid, String operateStatus, long operateTime, String currentCid,
                            float chapterProgress) {
        this.gid = gid;
        this.bookType = bookType;
        this.name = name;
        this.needNewTime = needNewTime;
        this.newChapter = newChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.viewPosition = viewPosition;
        this.unread = unread;
        this.viewProgress = viewProgress == null ? 0f : viewProgress;
        this.author = author;
        this.needNew = needNew;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.lastCid = lastCid;
        this.lastChapter = lastChapter;
        this.attachment = attachment;
        this.bookFree = bookFree;
        this.txtId = txtId;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.chapterProgress = chapterProgress;
    }
}
