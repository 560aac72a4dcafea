/*
 * Cancel callback that first flags the object returned by the widget's static accessor as
 * cancelled. It then tries to stop an in-flight chapter load. That happens only outside offline
 * reading and only while the presenter's page-model cache is still loading. The cache is then
 * cleared from loading and the widget reset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.CancelCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskScheduler;
import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;

public class CancelPendingAction implements CancelCallback {
    public final ZLAndroidWidget widget;

    public CancelPendingAction(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCancel() {
        // 1. 标记菜单取消操作
        if (ZLAndroidWidget.NJX34ďNJX34Ѧď(this.widget) != null) {
            ZLAndroidWidget.NJX34ďNJX34Ѧď(this.widget).cancelled = true;
        }

        // 2. 如果有活跃加载，取消它
        ReaderPresenter holder = (ReaderPresenter) ReaderHolder.presenter;
        if (holder != null && holder.getReaderView() != null) {
            // A null current book counts as not offline, so cancellation still proceeds.
            boolean isOfflineReading = holder.currentBook != null && holder.currentBook.getReadType() == Chapter.PLAIN_OFFLINE;
            if (!isOfflineReading) {
                TailPageView adConfig = holder.getReaderView();
                ShiftPageModelCache cache = adConfig.pageModelCache;
                if (cache != null) {
                    ChapterLoader loader = AppInfo2.getLoader(this.widget.getContext());
                    // Only a cache still loading is cancelled. Otherwise, or with no loader,
                    // everything as it is.
                    if (loader != null && cache.loading) {
                        // The task key combines the cache's book id and read type with the reader
                        // view's current chapter index and the constant 4.
                        String taskKey = ChapterCache.buildChapterKey(cache.bookId, adConfig.pageState.chapterIndex, cache.readType, 4);
                        // Defaults to true, so with no scheduler the cache is still marked not
                        // loading and the widget is reset.
                        boolean cancelled = true;
                        TaskScheduler scheduler = loader.holder;
                        if (scheduler != null) {
                            cancelled = scheduler.cancelTask(taskKey);
                        }
                        // If the scheduler refuses the cancel, the cache stays loading and the
                        // widget is not reset.
                        if (cancelled) {
                            // Cleared before the reset calls so the cache no longer reports
                            // loading while the widget resets.
                            cache.loading = false;
                            this.widget.reset();
                            this.widget.a();
                        }
                    }
                }
            }
        }
    }
}
