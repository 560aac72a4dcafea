package com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderPresenter;
import book.data.load.info.type.Book2;

/**
 * Opens an online book once its catalog is in: the first success (the catalog) marks the book open and loads the chapter
 * the book was left at, the next (that chapter) opens it in the page view at the saved position.
 * A chapter that needs buying (event 6) shows the reader's pay panel; a failed catalog or chapter
 * (event 1, or 2 for the chapter's site) shows the reader's failed page, which the chapter's
 * showing hides.
 */
public class OnlineBookLoadListener implements TaskEventListener {
    public final ReaderPresenter presenter;
    public final Book book;
    public final ShiftPageModelCache pageModelCache;
    public final ChapterLoader chapterLoader;
    public boolean catalogLoaded;

    public OnlineBookLoadListener(ReaderPresenter presenter, Book book, ShiftPageModelCache pageModelCache,
            ChapterLoader chapterLoader) {
        this.presenter = presenter;
        this.book = book;
        this.pageModelCache = pageModelCache;
        this.chapterLoader = chapterLoader;
    }

    @Override
    public void onEvent(int eventType, Object... objects) {
        if (eventType == 6 && catalogLoaded) {
            final int payIndex = Math.max(0, book.getChapterIndex());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    presenter.openPayPanel(payIndex);
                }
            });
            return;
        }
        if (eventType == 1 || eventType == 2) {
            ZLAndroidWidget widget = presenter.getReaderWidget();
            if (widget != null) {
                widget.showFailedPage();
            }
            return;
        }
        if (eventType != 0) {
            return;
        }
        final int chapterIndex = Math.max(0, book.getChapterIndex());
        if (!catalogLoaded) {
            catalogLoaded = true;
            // With its catalog in, the book counts as open (as the offline open marks it).
            presenter.isBookOpened = true;
            OnlineChapterLoadTask loadTask = new OnlineChapterLoadTask(presenter.mAppContext,
                    ChapterCache.buildChapterKey(book.getNovelId(), chapterIndex, book.getReadType(), 3), book,
                    chapterIndex, 2, pageModelCache, this);
            chapterLoader.dispatch(1, book.getNovelId(), Book2.ONLINEIMMEDIATELY, loadTask, false);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                presenter.jumpToChapter(chapterIndex, book.getChapterOffset());
                presenter.repaint();
                ZLAndroidWidget widget = presenter.getReaderWidget();
                if (widget != null) {
                    widget.hideFailedPage();
                }
            }
        });
    }
}
