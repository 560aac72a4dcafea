/*
 * Holds a chapter's title and summary together with its list of paragraph entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import java.util.List;

public class ChapterDetail {
    public String title;
    public List<ChapterEntry> paragraphs;
    public String summary;

    public void setParagraphs(List<ChapterEntry> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
