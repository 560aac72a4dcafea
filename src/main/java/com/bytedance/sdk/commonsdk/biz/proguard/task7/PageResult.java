package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/**
 * One other source of the current chapter, as the change-source menu lists it: the chapter id
 * (the source url), its title, the extra JSON ({"url": source, "cid": ""}), the text shown for it
 * and the source's name.
 */
public class PageResult {
    public String chapterId;
    public String chapterName;
    public String extraInfo;
    public String content;
    public String sourceName;

    public PageResult(String chapterId, String chapterName, String extraInfo) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.extraInfo = extraInfo;
    }
}
