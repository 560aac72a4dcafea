/*
 * Plain data holder for one chapter and its book. Its strings default to empty and its index and
 * sizes default to -1, so unset fields never read as null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

public class ChapterInfo {

    public String bookId = "";
    public String chapterId = "";
    public String chapterName = "";
    public int chapterIndex = -1;
    public String updateTime = "";
    public String bookName = "";
    public String author = "";

    public String title = "";
    public String category = "";

    public long chapterSize = -1;
    public long fileSize = -1;

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

}
