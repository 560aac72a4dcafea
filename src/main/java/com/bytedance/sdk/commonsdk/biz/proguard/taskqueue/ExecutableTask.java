/*
 * Makes the scheduler's enqueue blocking: execute takes a fresh id from start, hands it to the
 * listener with the request, then waits in await until that id is completed or cancelled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

import novel.reader.core.model.BookInfo;

public class ExecutableTask extends BlockingTask {

    public ExecutableTask(TaskScheduler listener) {
        this.listener = listener;
    }

    /**
     * 转移执行权限
     */
    public final void execute(BookInfo book, CatalogResponse bookId, TaskInfo taskInfo, boolean tail) {
        // Without a listener nothing is started or awaited.
        if (listener == null) {
            return;
        }
        long tId = this.start();
        if (listener != null) {
            listener.enqueue(tId, book, bookId, taskInfo, tail);
        }
        await();
    }
}
