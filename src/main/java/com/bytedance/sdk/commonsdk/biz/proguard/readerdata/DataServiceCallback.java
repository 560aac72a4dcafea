package com.bytedance.sdk.commonsdk.biz.proguard.readerdata;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

import novel.reader.core.model.BookInfo;

/**
 * The reader's data service, answered by the host (DataServiceCallbackImpl): it loads a book's
 * chapters for the reader, reporting each result to the session's load listener.
 */
public interface DataServiceCallback {
    /** Loads chapter taskInfo of book gid (in the background when isBgTask). */
    void enqueue(long gid, BookInfo book, CatalogResponse catalog, TaskInfo taskInfo, boolean isBgTask);

    void stop(long gid);

    void remove(long gid, BookInfo book);

    void pause(long gid, BookInfo book);

    void resume(long gid, BookInfo book, CatalogResponse catalog);

    void start(long gid, BookInfo book, CatalogResponse catalog);

    void retry(long gid, BookInfo book, CatalogResponse catalog, TaskInfo taskInfo);
}
