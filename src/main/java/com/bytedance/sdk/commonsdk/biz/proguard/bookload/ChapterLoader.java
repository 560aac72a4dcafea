/*
 * Queues book requests on the scheduler held in holder and cancels that scheduler's current work
 * on stop. The constructor leaves holder null, so dispatch and stop do nothing until something
 * assigns holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import com.bytedance.sdk.commonsdk.biz.proguard.dispatch.Dispatchable;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.LoaderTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskScheduler;

import book.data.load.info.type.Book2;

/**
 * Hands book tasks to the scheduler; the most recently created loader is kept in {@link #instance}.
 */
public class ChapterLoader {

    public static ChapterLoader instance;
    public TaskScheduler holder;
    public LoaderTask task;

    public ChapterLoader() {
        holder = null;
        instance = this;
    }

    /**
     * Only ChapterCache requests are queued, and each gets holder as its lock before enqueue; a
     * null holder, a null request or any other Dispatchable is dropped without a callback.
     */
    public void dispatch(int cur, String burstChapterId, Book2 book, Dispatchable inquiryJson, boolean notLineLast) {
        if(holder != null && inquiryJson != null) {
            if(inquiryJson instanceof ChapterCache) {
                ((ChapterCache)inquiryJson).lock = holder;
                holder.enqueue(cur, burstChapterId, book, (ChapterCache)inquiryJson, notLineLast);
            }
        }
    }

    public void stop() {
        if(holder != null) {
            holder.cancelCurrent();
        }
    }
}
