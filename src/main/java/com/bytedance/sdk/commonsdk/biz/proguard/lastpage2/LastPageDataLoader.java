/*
 * Loads the data the last page of the current book needs, through one shared instance.
 * getLastPageId reads the current reader's mReceiver, and when that is empty
 * LastPageHelper.prepareLastPage calls requestLastPageData, which queues a BookCreateTask on the
 * chapter loader. Its LastPageRestoreCallback later parses the result into the reader and tries to
 * show the last page again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.BookCreateTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import book.data.load.info.type.Book2;
import app.reader.controller.ReaderPresenter;

import org.geometerplus.fbreader.book.Book;

public class LastPageDataLoader {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    public static volatile LastPageDataLoader instance;

    public static LastPageDataLoader getInstance() {
        if (instance == null) {
            synchronized (LastPageDataLoader.class) {
                if (instance == null) {
                    instance = new LastPageDataLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no reader is open; callers treat a null or empty result as having no
     * last-page id.
     */
    public String getLastPageId() {
        ReaderPresenter readerPresenter = ReaderHelper.getCurrentReader();
        if (readerPresenter == null) {
            return null;
        } else {
            return readerPresenter.mReceiver;
        }
    }

    public void requestLastPageData(ShiftPageModelCache pageModel) {
        Log.d("lastPage", "requestLastPageData");
        ReaderPresenter readerPresenter = ReaderHelper.getCurrentReader();
        Context context = ReaderHelper.getReaderContext();
        ChapterLoader loader = AppInfo2.getChapterLoader(context);
        // Any missing reader, context or loader ends the request silently, and no callback is
        // fired.
        if (readerPresenter == null || context == null || loader == null) {
            return;
        }

        Book book = readerPresenter.currentBook;
        if (book == null) {
            return;
        }
        BookCreateTask task = new BookCreateTask(context,
                ChapterCache.buildCacheName(book.getNovelId(), book.getReadType(),
                        5,
                        true),
                book,
                pageModel,
                new LastPageRestoreCallback());

        loader.dispatch(1,
                book.getNovelId(),
                Book2.LAST_PAGE_DATA,
                task, false);
    }
}
