/*
 * Asks the shared loader's blocking task to create a book from the held Book, and reports the
 * outcome through notifyCallback. reload finds the loader for appContext, checks its task and the
 * book's novel id, and builds a BookInfo. It hands that BookInfo to the task's listener through
 * pause, together with the id that start returns, then waits in await before reading resultCode
 * and results. Success reports code 0 with the resulting BookInfo. Failure reports code 1 and also
 * sets failed on the shared ShiftPageModelCache, so the page model sees the failure as well as the
 * listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.BlockingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.book.Book;

import novel.reader.core.model.BookInfo;

public class BookCreateTask extends ChapterCache {
    public Book book6;


    /**
     * Shared page-model cache that this task only marks; reload sets its failed flag to true on
     * failure and never sets it back to false.
     */
    public ShiftPageModelCache controller;

    public BookCreateTask(Context context, String name, Book book, ShiftPageModelCache textListController, TaskEventListener listener) {
        super(context, name, listener);
        this.book6 = book;
        this.controller = textListController;
    }

    @Override
    public void reload() {
        ChapterLoader loader = AppInfo2.findLoader(appContext);
        if (loader == null) {
            controller.failed = true;
            notifyCallback(1);
        } else {
            BlockingTask task = loader.task;
            if (task == null) {
                controller.failed = true;
                notifyCallback(1);
            }
            else {
                if (book6 == null || TextUtils.isEmpty(book6.getNovelId())) {
                    controller.failed = true;
                    notifyCallback(1);
                } else {
                    BookInfo info = book6.createBookInfo();
                    TaskScheduler listener = task.listener;
                    if (listener != null) {
                        // start() runs before pause, and its return value is the id the listener
                        // receives; await is called before resultCode and results are read below.
                        listener.pause(task.start(), info);
                        task.await();
                    }
                    if(task.resultCode == 0) {
                        Object result = task.results;
                        if (result != null && task.results.length > 0) {
                            if ((task.results[0] instanceof BookInfo)) {
                                notifyCallback(0, (BookInfo) task.results[0]);
                            }
                        }
                    } else {
                        controller.failed = true;
                        notifyCallback(1);
                    }
                }
            }
        }
    }
}
