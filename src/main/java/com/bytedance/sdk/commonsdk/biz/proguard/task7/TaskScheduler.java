package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import novel.reader.core.model.BookInfo;

/**
 * Every call names its target by id; stop alone takes no BookInfo, and only enqueue takes
 * autoPlay.
 */
public interface TaskScheduler {
    void start(long id, BookInfo info, TaskEntry dispatcher);

    void stop(long id);

    void pause(long id, BookInfo info);

    void resume(long id, BookInfo info, TaskEntry dispatcher);

    void remove(long id, BookInfo info);

    void enqueue(long id, BookInfo info, TaskEntry taskQueue, TaskInfo taskList, boolean autoPlay);

    void retry(long id, BookInfo info, TaskEntry taskQueue, TaskInfo taskList);
}
