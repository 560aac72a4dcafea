package com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderPresenter;

/**
 * Answers a chapter load the presenter asked for: once the chapter is in (event 0 with the
 * chapter index), the page view opens it at its start and the book is redrawn, unless the reader
 * has meanwhile left the chapter it showed when the load was asked. A chapter that needs buying
 * (event 6) shows the reader's pay panel; a failed load (event 1, or 2 for the chapter's site)
 * shows the reader's failed page, which the chapter's showing hides.
 */
public class ChapterLoadListener implements TaskEventListener {
    public final ReaderPresenter presenter;
    public final int fromIndex;

    public ChapterLoadListener(ReaderPresenter presenter, int fromIndex) {
        this.presenter = presenter;
        this.fromIndex = fromIndex;
    }

    @Override
    public void onEvent(int eventType, Object... objects) {
        if (eventType == 6 && objects != null && objects.length > 0 && objects[0] instanceof Integer) {
            final int payIndex = (Integer) objects[0];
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
        if (eventType != 0 || objects == null || objects.length == 0 || !(objects[0] instanceof Integer)) {
            return;
        }
        final int chapterIndex = (Integer) objects[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TailPageView view = presenter.getReaderView();
                if (view == null || (view.pageState != null && view.pageState.chapterIndex != fromIndex)) {
                    return;
                }
                presenter.jumpToChapter(chapterIndex, ShiftPageModelCache.formatPosition(0, 0, 0));
                presenter.repaint();
                ZLAndroidWidget widget = presenter.getReaderWidget();
                if (widget != null) {
                    widget.hideFailedPage();
                }
            }
        });
    }
}
