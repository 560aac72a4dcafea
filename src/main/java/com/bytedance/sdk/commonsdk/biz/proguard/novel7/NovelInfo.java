/*
 * A mutable record of one reading session's context: novel name, chapter name, id, user sex,
 * category, page content label, reading duration, an extra string map, a paid flag, the book
 * source and a feed flag. Every field is public, so callers may write it directly or through the
 * setters, and neither path checks or changes the value. Unset fields keep Java defaults: null for
 * strings and the map, 0 for the duration, false for both flags. toString renders most of the
 * fields for logging.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel7;

import java.util.Map;

public class NovelInfo {
    // 小说名字
    public String novelName;
    // 章节名字
    public String chapterName;
    public String novelId;
    /**
     * Stored as a plain string, and any value, including null, is accepted.
     */
    public String userSex;
    public String novelCategory;
    public String pageContentLabel;
    /**
     * 阅读时长
     */
    public long readerDuration;

    /**
     * The setter stores the caller's map reference and the getter returns that same reference, so
     * later changes to the map through either side are seen by both.
     */
    public Map<String, String> extInfo;

    /**
     * Defaults to false until setPaid is called, and it is read back through isPaid rather than a
     * get-style accessor.
     */
    public boolean paid;
    /** The book's source (ReaderHelper.currentSource); left out of toString. */
    public String bookSource;
    /** Whether the chapter ad may show the feed instead of the reward video; left out of toString. */
    public boolean showFeed;

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public void setShowFeed(boolean showFeed) {
        this.showFeed = showFeed;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    public void setPageContentLabel(String label) {
        this.pageContentLabel = label;
    }

    public String getNovelCategory(){
        return novelCategory;
    }

    public void setReaderDuration(long readerDuration) {
        this.readerDuration = readerDuration;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
    public boolean isPaid() {
        return paid;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setNovelName(String novelName)
    {
        this.novelName = novelName;
    }

    public String getPageContentLabel() {
        return pageContentLabel;
    }

    public String getChapterName() {
        return chapterName;
    }

    public long getReaderDuration() {
        return readerDuration;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setNovelCategory(String novelCategory) {
        this.novelCategory = novelCategory;
    }

    /**
     * Prints eight fields in declaration order and leaves out paid. A null string appears inside
     * the quotes, so an unset name prints as novelName='null'.
     */
    @Override
    public String toString() {
        return "NovelInfo{" +
                "novelName='" + novelName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", novelId='" + novelId + '\'' +
                ", userSex='" + userSex + '\'' +
                ", novelCategory='" + novelCategory + '\'' +
                ", pageContentLabel='" + pageContentLabel + '\'' +
                ", readerDuration=" + readerDuration +
                ", extInfo=" + extInfo +
                '}';
    }
}
