/*
 * Describes an online book by adding a source, response time, subtitle, content type and hijacked
 * flag to the fields it inherits from AbstractReaderData, such as gid, cacheKey and
 * currentChapter. Each constructor copies a different subset of fields, and any field a
 * constructor skips keeps its default, so contentType stays 1 and hijacked stays false unless set
 * later. One constructor converts a reader-core BookInfo and builds its cache key. toString
 * summarises the main fields in one line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import novel.reader.core.model.BookInfo;

public class OnlineBookInfo extends AbstractReaderData {
    public String description;

    // 小说来源
    public String novelSrc;
    // 请求时间
    public long responseTime;
    // 副标题
    public String subtitle;
    public String extra;
    // 书籍内容类型
    public int contentType = 1;
    /** A web-source (hijacked) book the shelf keeps with its hijack JSON in currentChapter. */
    public boolean hijacked;

    @Override
    public String toString() {
        // Appends identity, chapter, download, timing and cover fields, then hands contentType and
        // the closing bracket to TextHelper.appendIntString; description, subtitle, extra and
        // hijacked are left out.
        return TextHelper.appendIntString(TextHelper.newBuilderOf("OnlineBookInfo:[gid=")
                .append(gid)
                .append(", AccessTime=")
                .append(accessTime)
                .append(", LatestChapter=")
                .append(latestChapter)
                .append(", CurrentChapter=")
                .append(currentChapter)
                .append(", Author=")
                .append(author)
                .append(", DownloadInfo=")
                .append(downloadInfo)
                .append(", NovelName=")
                .append(novelName)
                .append(", NovelSrc=")
                .append(novelSrc)
                .append(", NovelUpdateTime=")
                .append(novelUpdateTime)
                .append(", ResponseTime=")
                .append(responseTime)
                .append(", UpdateTime=")
                .append(updateTime)
                .append(", CoverUrl=")
                .append(coverUrl)
                .append(", contentType=")
                ,contentType,"]");
    }

    public OnlineBookInfo() {

    }

    /**
     * Copies only id, source URL, current chapter, score and progress from the BookInfo;
     * createTime records the moment of conversion, not a value from bookInfo.
     */
    public OnlineBookInfo(BookInfo bookInfo) {
        final long bookId = NovelUtility.parseLongSafe(bookInfo.bookId);
        // An id that parses to zero or below makes the constructor return before copying anything,
        // leaving only field initializers applied (contentType 1); a caller can tell this case
        // apart only by reading the fields.
        if (bookId <= 0) {
            return;
        }
        this.gid = bookId;
        this.sourceUrl = bookInfo.sourceUrl;
        this.currentChapter = bookInfo.currentChapter;
        this.createTime = System.currentTimeMillis();
        this.score = bookInfo.score;
        this.progress = bookInfo.progress;
        // The key joins "rps:", the book type, "_" and the book version, e.g. type 2 and version 5
        // give "rps:2_5".
        this.cacheKey = TextHelper.newBuilderOf("rps:")
                .append(bookInfo.bookType)
                .append("_")
                .append(bookInfo.bookVersion)
                .toString();
    }

    /**
     * Sets the listed catalogue fields; novelSrc, accessTime, chapterIndex, currentChapter,
     * sourceUrl, progress and novelUpdateTime are not assigned here.
     */
    public OnlineBookInfo(long gid, String author, String latestChapter, long updateTime, String novelName,
                          int contentType, String coverUrl, long createTime, int chapterCount, String flag,
                          String extraInfo, long fileSize, String sourceName, float score, String cacheKey,
                          String extra) {
        this.gid = gid;
        this.author = author;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.novelName = novelName;
        this.contentType = contentType;
        this.coverUrl = coverUrl;
        this.createTime = createTime;
        this.chapterCount = chapterCount;
        this.flag = flag;
        this.extraInfo = extraInfo;
        this.fileSize = fileSize;
        this.sourceName = sourceName;
        this.score = score;
        this.cacheKey = cacheKey;
        this.extra = extra;
    }

    /**
     * Assigns each of its 25 parameters to the like-named field; sourceName, timestamp,
     * downloadInfo and finished are not set.
     */
    public OnlineBookInfo(long gid, String coverUrl, String novelName, long novelUpdateTime, String latestChapter,
                          long updateTime, String cacheKey, String novelSrc, long createTime, long accessTime,
                          int chapterCount, int chapterIndex, String category, String rawData, String subtitle,
                          String flag, String extraInfo, long fileSize, String sourceUrl, float score, float progress,
                          int contentType, String extra, String currentChapter, String author) {
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.cacheKey = cacheKey;
        this.novelSrc = novelSrc;
        this.createTime = createTime;
        this.accessTime = accessTime;
        this.chapterCount = chapterCount;
        this.chapterIndex = chapterIndex;
        this.category = category;
        this.rawData = rawData;
        this.subtitle = subtitle;
        this.flag = flag;
        this.extraInfo = extraInfo;
        this.fileSize = fileSize;
        this.sourceUrl = sourceUrl;
        this.score = score;
        this.progress = progress;
        this.contentType = contentType;
        this.extra = extra;
        this.currentChapter = currentChapter;
        this.author = author;
    }


    /**
     * Sets only gid, latest chapter, update time and cover URL; every other field keeps its
     * default.
     */
    public OnlineBookInfo(long gid, String latestChapter, long updateTime, String coverUrl) {
        this.gid = gid;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.coverUrl = coverUrl;
    }

    /**
     * The only constructor in this class that sets timestamp; it leaves novelUpdateTime, score and
     * sourceName unset.
     */
    public OnlineBookInfo(long gid, String coverUrl, String novelName, String latestChapter, long updateTime,
                          String cacheKey, String novelSrc, long createTime, long accessTime, int chapterCount,
                          int chapterIndex, int contentType, long timestamp, String currentChapter, long fileSize,
                          String sourceUrl, float progress, String author, String extra) {
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.novelName = novelName;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.cacheKey = cacheKey;
        this.novelSrc = novelSrc;
        this.createTime = createTime;
        this.accessTime = accessTime;
        this.chapterCount = chapterCount;
        this.chapterIndex = chapterIndex;
        this.contentType = contentType;
        this.timestamp = timestamp;
        this.currentChapter = currentChapter;
        this.fileSize = fileSize;
        this.sourceUrl = sourceUrl;
        this.progress = progress;
        this.author = author;
        this.extra = extra;
    }

    /**
     * The parameter named id is stored as chapterIndex; contentType, subtitle and extra are not
     * set, so contentType stays 1.
     */
    public OnlineBookInfo(long gid, int id, String novelName, long novelUpdateTime, String latestChapter,
                          String coverUrl, long updateTime, String novelSrc, String cacheKey, boolean finished,
                          Float progress, String author, int chapterCount, String currentChapter, long createTime,
                          long accessTime, String downloadInfo, String sourceName, String extraText, String tag,
                          String category, String rawData, String flag, String extraInfo,
                          long fileSize, String sourceUrl, float score) {
        this.gid = gid;
        this.chapterIndex = id;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.novelSrc = novelSrc;
        this.cacheKey = cacheKey;
        this.finished = finished;
        this.progress = progress;
        this.author = author;
        this.chapterCount = chapterCount;
        this.currentChapter = currentChapter;
        this.createTime = createTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.sourceName = sourceName;
        this.extraText = extraText;
        this.tag = tag;
        this.category = category;
        this.rawData = rawData;
        this.flag = flag;
        this.extraInfo = extraInfo;
        this.fileSize = fileSize;
        this.sourceUrl = sourceUrl;
        this.score = score;
    }

    /**
     * 获取当前章节
     */
    @Override
    public String getCurrentChapter() {
        // Returns the stored value as is, with no lookup or parsing.
        return currentChapter;
    }
}
