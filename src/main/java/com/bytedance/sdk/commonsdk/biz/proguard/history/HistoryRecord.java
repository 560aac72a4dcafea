package com.bytedance.sdk.commonsdk.biz.proguard.history;

/**
 * A book as the reading history and the "continue reading" entries show it: the book, where the
 * reader left it, and the text of its button.
 */
public class HistoryRecord {
    private long gid;
    private String name;
    private String author;
    private String image;
    private float progress;
    private String chapterId;
    private String chapterName;
    private int chapterIndex;
    private long updateTime;
    private int sortOrder;
    private String status;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    /** The book id as the server sends it; an id that is no number leaves gid 0. */
    public void setBookId(String bookId) {
        try {
            this.gid = Long.parseLong(bookId);
        } catch (NumberFormatException | NullPointerException e) {
            this.gid = 0L;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
