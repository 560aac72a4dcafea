/*
 * Checks the preconditions for a book-info load: a loader must be found for appContext, that
 * loader must have a task, and the held Book must be non-null with a non-empty novel id. Each
 * failed check reports code 1 through notifyCallback. Unlike the sibling tasks, this one only
 * checks the loader's task for null and never starts or awaits it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

public class BookInfoTask extends ChapterCache {
    public Book bookBoot2;

    public BookInfoTask(Context context, String name, final Book book, TaskEventListener listener) {
        super(context, name, listener);
        bookBoot2 = book;
    }

    @Override
    public void reload() {
        ChapterLoader loader = AppInfo2.findLoader(appContext);
        if (loader == null) {
            notifyCallback(1);
        } else {
            if (loader.task == null) {
                notifyCallback(1);
            }
            else {
                if (bookBoot2 == null || TextUtils.isEmpty(bookBoot2.getNovelId())) {
                    notifyCallback(1);
                } else {
                    // Only builds the book info; success is not reported.
                    bookBoot2.createBookInfo();
                }
            }
        }
    }
}
