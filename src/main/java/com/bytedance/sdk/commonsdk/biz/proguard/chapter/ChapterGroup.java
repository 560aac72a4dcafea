package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import java.util.List;

/**
 * One group (volume) of a grouped catalog: its title, the url its chapters are loaded from, and
 * its chapters once loaded (null before).
 */
public class ChapterGroup {
    public String title;
    /** The url of the group's chapter list, as the catalog page gives it. */
    public String summary;
    public List<ChapterEntry> paragraphs;

    public void setParagraphs(List<ChapterEntry> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
