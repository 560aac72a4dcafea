package com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.book.Book;

import app.reader.controller.ReaderPresenter;

/**
 * Opens a local book once its offline load is done (event 0): the load put the book's text into
 * the model cache, so the page view shows the chapter the book was left at, at the saved position.
 * Failures leave the reader as it is.
 */
public class LocalBookLoadListener implements TaskEventListener {
    public final ReaderPresenter presenter;
    public final Context context;
    public final Book book;
    public final ShiftPageModelCache pageModelCache;

    public LocalBookLoadListener(ReaderPresenter presenter, Context context, Book book,
            ShiftPageModelCache pageModelCache) {
        this.presenter = presenter;
        this.context = context;
        this.book = book;
        this.pageModelCache = pageModelCache;
    }

    @Override
    public void onEvent(int eventType, Object... objects) {
        if (eventType != 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                presenter.jumpToChapter(Math.max(0, book.getChapterIndex()), book.getChapterOffset());
                presenter.repaint();
            }
        });
    }
}
