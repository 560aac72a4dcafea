package com.bytedance.sdk.commonsdk.biz.proguard.reading;

import java.util.List;

import app.reader.model.ChapterItem;

/**
 * Receives loaded content: the chapter list through one method, a chapter's content string through
 * the other.
 */
public interface ContentCallback {
    /**
     * 回调章节列表。
     *
     * @param chapterItems 章节列表
     */
    void onChaptersLoaded(List<ChapterItem> chapterItems);

    /**
     * 回调结果字符串。
     *
     * @param chapterContent 结果字符串
     */
    void onResult(String chapterContent);
}
