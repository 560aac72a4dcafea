/*
 * Main-looper handler that runs the bookmark disk tasks one at a time. Messages 1 to 4 report that
 * a load or save finished. On any of them the store is marked PROCESSED and the oldest queued
 * task, if there is one, is started on a new thread. Other message codes are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import reader.core.book.model.TaskState;

/**
 * 书签Msg Handler
 */
public class BookmarkHandler extends Handler {

    public final BookmarkStore store;

    public BookmarkHandler(BookmarkStore store, Looper looper) {
        super(looper);
        this.store = store;
    }

    @Override
    public void handleMessage(Message msg) {

        int index = msg.what;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
                store.state = TaskState.PROCESSED;   // 标记异步任务已处理完成
                if (store.pendingTasks != null && store.pendingTasks.size() > 0) {
                    // removeFirst keeps tasks in the order that add and remove queued them.
                    Runnable task = store.pendingTasks.removeFirst();
                    if (task != null) {
                        Thread thread = new Thread(task, "bookmark_task");
                        thread.start();
                    }
                }
                break;
            default:
                break;
        }
    }
}
