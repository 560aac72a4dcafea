package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import novel.reader.core.model.BookInfo;

/**
 * The reader's data service (the host answers it with DataServiceCallbackImpl): loads a book's
 * chapters for the reader, the catalog given as a CatalogResponse. Every call names its target by
 * id; stop alone takes no BookInfo, and only enqueue takes autoPlay.
 */
public interface TaskScheduler {
    void start(long id, BookInfo info, CatalogResponse dispatcher);

    void stop(long id);

    void pause(long id, BookInfo info);

    void resume(long id, BookInfo info, CatalogResponse dispatcher);

    void remove(long id, BookInfo info);

    void enqueue(long id, BookInfo info, CatalogResponse taskQueue, TaskInfo taskList, boolean autoPlay);

    void retry(long id, BookInfo info, CatalogResponse taskQueue, TaskInfo taskList);
}
