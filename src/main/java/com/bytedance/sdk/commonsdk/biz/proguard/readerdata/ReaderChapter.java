package com.bytedance.sdk.commonsdk.biz.proguard.readerdata;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;

/**
 * One chapter the reader asks the data service for, and the answer: its id, title (or token) and
 * text, with the request's position (retries holds the chapter's index), priority (3 for the
 * chapter being read) and where its text lies in the book (info).
 */
public class ReaderChapter {
    public final String chapterId;
    public final String token;
    public final String content;
    public final String status;
    public String version;
    public String host;
    public int retries;
    public int priority;
    public ReportInfo info;
    /** A fresher catalog the answer brought, or null. */
    public CatalogResponse catalog;

    public ReaderChapter(String chapterId, String token, String content, String status) {
        this.chapterId = chapterId;
        this.token = token;
        this.content = content;
        this.status = status;
    }
}
