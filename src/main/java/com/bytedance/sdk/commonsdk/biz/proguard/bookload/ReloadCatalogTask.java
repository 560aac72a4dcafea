/*
 * Fetches a book's catalog again through the loader's shared BlockingTask. It starts the task,
 * passes the task id to the scheduler's stop, and waits. When every chapter of the returned
 * CatalogResponse converts, it installs the new TextModelList in the controller and reports the
 * start chapter from buildResult. Unlike LoadCatalogTask, it reads no local catalog, applies no
 * saved reading position and has no fallback, so any other outcome ends in code 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.BlockingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.geometerplus.fbreader.book.Book;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 重新加载目录任务
 */
public class ReloadCatalogTask extends ChapterCache {
    public Book book;
    public ShiftPageModelCache controller;

    @Override
    public void reload() {
        ChapterLoader loader = AppInfo2.getLoader(this.appContext);
        // A missing loader or task reports code 1, and the controller is left untouched.
        if (loader == null) {
            notifyCallback(1);
            return;
        }
        BlockingTask task = loader.task;
        if (task == null) {
            notifyCallback(1);
            return;
        }
        TaskScheduler manager = task.listener;
        // Only with a listener is the task started and awaited; otherwise the results already held
        // by the task are read.
        if (manager != null) {
            long id = task.start();
            manager.stop(id);
            task.await();
        }
        // A refresh request wins over any finished result, giving code 3.
        if (needsRefresh) {
            notifyCallback(3);
            return;
        }
        if (task.resultCode == 0) {
            ReaderLog.logDebugWithTag("ReaderStart", "s2-end2:onSuccessResultCode()");
            boolean cached = false;
            long startTime = System.currentTimeMillis();
            Object[] results = task.results;
            if (results != null && results.length > 0 && (results[0] instanceof CatalogResponse)) {
                CatalogResponse response = (CatalogResponse) results[0];
                TextModelList tml = new TextModelList(response.bookId, book.getDisplayName(), -1L, book.getReadType(), response.extraInfo, response.encrypted);
                for (int i = 0; i < response.getChapterCount(); i++) {
                    Session session = response.getSession(i);
                    if (session != null) {
                        ReportInfo reportInfo = session.report;
                        // The same filter as the load task: the report's appName when a report
                        // exists, else the session name.
                        if (!TextUtils.isEmpty(reportInfo != null ? reportInfo.appName : session.name)) {
                            tml.addChapter(session, book.getReadType());
                        }
                    }
                }
                ReaderLog.logDebugWithTag("ReaderStart", TextHelper.newBuilderOf("s2 - catalog2ZLModelListDirectory--->").append(System.currentTimeMillis() - startTime).toString());
                // Only accept the downloaded catalog when every chapter was converted
                if (response.getChapterCount() == tml.chapterItems.size()) {
                    // Marks the download as accepted so the final code 1 is skipped, also when
                    // code 4 is sent.
                    cached = true;
                    if (ReaderSession.forContext(this.appContext).layoutDirty) {
                        // This calls rebuildModels, whereas the load task clears its models in the
                        // same case.
                        controller.rebuildModels();
                    }
                    // With the cache enabled, the new list is discarded and code 4 is reported;
                    // hasError is not changed.
                    if (!ReaderSession.forContext(this.appContext).cacheEnabled) {
                        long saveStartTime = System.currentTimeMillis();
                        ReaderLog.logDebugWithTag("ReaderStart", TextHelper.newBuilderOf("s2 saveToPbFile --->").append(System.currentTimeMillis() - saveStartTime).toString());
                        tml.dirty = true;
                        // hasError is cleared only on this success path; the failure codes leave
                        // it as it was.
                        controller.hasError = false;
                        controller.setBookDirectory(tml);
                        // For example, 10 chapters with a book index of 10 or more sets gotoLast,
                        // so the start index becomes 9.
                        if (response.getChapterCount() <= book.getChapterIndex()) {
                            book.setGotoLast(true);
                        }
                        notifyCallback(0, buildResult(tml, book.getChapterId(), book.getGotoLast()));
                    } else {
                        notifyCallback(4);
                    }
                }
            }
            if (cached) {
                return;
            }
        }
        // Reached on a non-zero result, a missing CatalogResponse, or a dropped chapter.
        notifyCallback(1);
    }

    public ReloadCatalogTask(Context context, String name, Book book, ShiftPageModelCache controller, TaskEventListener listener) {
        super(context, name, listener);
        // reload reads book and controller without null checks after a successful download, so
        // both must be set.
        this.book = book;
        this.controller = controller;
    }
}
