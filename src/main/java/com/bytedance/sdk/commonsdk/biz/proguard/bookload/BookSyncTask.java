/*
 * Fetches a BookInfo for the held Book through the shared loader's blocking task and reports it
 * with notifyCallback: code 0 plus the BookInfo on success, code 1 otherwise. reload checks the
 * loader for appContext, its task and the book's novel id, then builds a BookInfo. It passes that
 * BookInfo, with the id from task.start(), to the listener's pause, then awaits before reading
 * resultCode and results. It changes no page-model state. Every path ends in exactly one callback,
 * because the returns after the listener check and after success keep the trailing code 1 from
 * also firing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import novel.reader.core.model.BookInfo;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.BlockingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

public class BookSyncTask extends ChapterCache {
    public Book book4;

    public BookSyncTask(Context context, String name, Book book, TaskEventListener manager) {
        super(context, name, manager);
        this.book4 = book;
    }

    @Override
    public void reload() {
        ChapterLoader loader = AppInfo2.findLoader(appContext);
        if (loader == null) {
            notifyCallback(1);
        } else {
            BlockingTask task = loader.task;
            if (task == null) {
                notifyCallback(1);
            }
            else {
                if (book4 == null || TextUtils.isEmpty(book4.getNovelId())) {
                    notifyCallback(1);
                } else {
                    BookInfo info = book4.createBookInfo();
                    TaskScheduler listener = task.listener;
                    // Without a listener nothing is started or awaited, and code 1 is reported.
                    if (listener != null) {
                        listener.pause(task.start(), info);
                        task.await();
                    } else {
                        notifyCallback(1);
                        return;
                    }
                    // A resultCode of 0 with empty results or a non-BookInfo first element reports
                    // code 1.
                    if(task.resultCode == 0) {
                        Object result = task.results;
                        if (result != null && task.results.length > 0) {
                            if ((task.results[0] instanceof BookInfo)) {
                                notifyCallback(0, (BookInfo)task.results[0]);
                                return;
                            }
                        }
                    }
                    notifyCallback(1);
                }
            }
        }
    }
}
