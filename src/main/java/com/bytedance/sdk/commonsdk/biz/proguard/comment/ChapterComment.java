package com.bytedance.sdk.commonsdk.biz.proguard.comment;

/**
 * A chapter's end-of-chapter comment entry, as the comment list request gives it
 * (chapterComment: comment_count, text, list_url): the count, the text shown and the page of the
 * chapter's comments.
 */
public class ChapterComment {
    public String chapterId;
    public int count;
    public String text;
    public String listUrl;
}
