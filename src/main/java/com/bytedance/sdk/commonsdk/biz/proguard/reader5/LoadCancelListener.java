/*
 * Unwinds a cancelled page load. It first flags the widget's cancel holder, then uses the reader
 * view's page model cache to pick how to recover. If skipNext is set, the cancel is absorbed once
 * and the flag is cleared. A missing cache, an offline read type or a book still loading passes
 * the cancel to the presenter. Otherwise the scheduled chapter task is cancelled, or the chapter
 * is marked failed, and the widget is reset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.CancelCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskScheduler;
import reader.core.text.model.type.Chapter;
import app.reader.ui.page.model.LoadStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.controller.ReaderPresenter;

/**
 * Cancel callback for page load operations.
 */
public class LoadCancelListener implements CancelCallback {

    /**
     * Task whose widget is reset here; its context also locates the chapter loader.
     */
    public final WidgetRedrawTask task;

    public LoadCancelListener(WidgetRedrawTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // The holder from NJX34ďNJX34Ѧď is marked canceled before any other check, so this happens
        // even when there is no presenter or reader view and nothing else runs.
        if (ZLAndroidWidget.NJX34ďNJX34Ѧď(this.task.widget) != null) {
            ZLAndroidWidget.NJX34ďNJX34Ѧď(this.task.widget).canceled = true;
        }

        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null && presenter.getReaderView() != null) {
            TailPageView task = presenter.getReaderView();
            ShiftPageModelCache model = task.pageModelCache;
            if (model == null || !model.skipNext) {
                if (model == null) {
                    presenter.cancelLoad();
                    return;
                }
                Chapter chapter = model.readType;
                if (chapter == Chapter.PLAIN_OFFLINE || chapter == Chapter.ORGANIZED_OFFLINE) {
                    presenter.cancelLoad();
                    return;
                }

                if (presenter.isBookLoading) {
                    presenter.cancelLoad();
                    return;
                }

                // With no chapter loader there is no scheduled task to cancel, so the widget is
                // reset at once.
                ChapterLoader loader = AppInfo2.getChapterLoader(this.task.widget.getContext());
                if (loader == null) {
                    this.task.widget.reset();
                    this.task.widget.a();
                    return;
                }

                // Reset happens only if the scheduled task keyed by chapter id, load id and
                // chapter was cancelled. A failed cancel leaves loading set and the widget as it
                // is.
                if (model.loading) {
                    // The key is built from the book id, the reader view's current chapter index,
                    // the read type and the constant 4.
                    String key = ChapterCache.buildChapterKey(model.bookId, task.pageState.chapterIndex, model.readType, 4);
                    // Without a scheduler there is nothing left to cancel.
                    boolean cancelled = true;
                    TaskScheduler scheduler = loader.holder;
                    if (scheduler != null) {
                        cancelled = scheduler.cancelTask(key);
                    }

                    if (cancelled) {
                        model.loading = false;
                        this.task.widget.reset();
                        this.task.widget.a();
                    }
                    return;
                }

                // No load is in flight, so the current chapter is marked with a network data error
                // before the reset.
                model.setStatus(task.pageState.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                this.task.widget.reset();
                this.task.widget.a();
                return;
            }

            // Reached only when skipNext was set, so this cancel is skipped with no reset, and the
            // next cancel gets full handling.
            model.skipNext = false;
            return;
        }
    }
}
