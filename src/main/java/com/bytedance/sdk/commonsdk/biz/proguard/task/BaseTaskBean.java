package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.text.TextUtils;

/**
 * The book record shared by the shelf, the download list and the reader: one row of the
 * "searchboxdownload" table (see app.download.db.DownloadColumns) with the download task's state
 * that the shelf shows of it.
 */
public class BaseTaskBean {
    public long gid;
    public long bookId;
    public long novelId;
    public long id;
    public int type;
    public int bookType;
    public String title;
    public String name;
    public String novelName;
    public String author;
    public String coverUrl;
    public String latestChapter;
    public String newChapter;
    public String currentChapter;
    public String lastChapter;
    public String lastCid;
    public String lastChapterId;
    public String currentCid;
    public String chapterId;
    public String chapterUrl;
    public String hijackChapterId;
    public long updateTime;
    public long novelUpdateTime;
    public long needNewTime;
    public int needNew;
    public long createTime;
    public long accessTime;
    public long readTime;
    public long lastModified;
    public long lastUpdateTime;
    public int chapterCount;
    public int chapterIndex;
    public long sequence;
    public String flag;
    public String extraInfo;
    public long fileSize;
    public String filePath;
    public String novelPath;
    public String sourceName;
    public String sourceUrl;
    public String sourceTag;
    public String source;
    public float score;
    public String cacheKey;
    public String bookKey;
    public String category;
    public String rawData;
    public String txtId;
    public String uid;
    public String bookFree;
    public String bookDownloadInfo;
    public String downloadInfo;
    public String viewPosition;
    public float viewProgress;
    public float progress;
    public float chapterProgress;
    /** Read progress as stored in viewprogress; null or negative when unknown. */
    public Float mReadState;
    public boolean unread;
    public String operateStatus;
    public long operateTime;
    public String attachment;
    public String offlineUrl;
    public String sPayFlag;
    public String position;
    public String context;
    public long timestamp;
    public boolean finished;
    public String extraText;
    public String tag;
    public long groupId;
    public int editState;
    public int sortOrder;
    public int mReceiver;
    /** The download task: its id in the downloads provider, bytes and status. */
    public long downloadId;
    /** The url the download task fetches (the downloads provider's uri column). */
    public String downloadUri;
    /** The book's download intent (an intent uri whose download_url extra is the file's url). */
    public String intentUri;
    public long currentBytes;
    public long totalBytes;
    public long downloadedBytes;
    public long finishedCount;
    public long totalCount;
    public int status;
    public int segmentStatus;
    public int segStatus;
    public long segmentTime;
    public long statusTimestamp;
    public long playCount;
    public String summary;
    public Float rating;
    public String genre;
    public long wordCount;
    public String description;
    public String publisher;
    public String copyright;
    public String link;
    public String version;
    public String coverThumb;
    public String remark;

    public String getCurrentChapter() {
        return currentChapter;
    }

    public String getBookCurrentChapter() {
        return getCurrentChapter();
    }

    public String getBookFree() {
        return bookFree;
    }

    /** A book with no bookfree value counts as free, as insertBatch stores "1" for it. */
    public boolean isFree() {
        return TextUtils.isEmpty(bookFree) || TextUtils.equals(bookFree, "1");
    }

    public String getCategory() {
        return category;
    }
}
