package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/**
 * The extra data the novel API sends with a pirated-content book ("piratedcontentextra"): the
 * content provider and its description, the operate banner, the in-reader ad config, and the
 * source's ids used by statistics.
 */
public class ChapterExtra {

    public String provider;
    public String description;
    /** The content provider's id, reported with reading events. */
    public String cpId;
    /** The book's name at its source, used as the reading events' book name. */
    public String chapterKey;
    /** Where the reader was opened from. */
    public String from;
    /** The operate banner shown at the top of a chapter; null when the server sent none. */
    public OperateAdInfo operateInfo;
    /** The ad page config; null when the server sent none. */
    public AdInfo2 adInfo;
}
