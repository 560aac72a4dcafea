/*
 * Loads a book's catalog by starting the loader's shared BlockingTask and waiting for it. When the
 * reader session has the cache enabled, it first reads a local TextModelList and passes it to the
 * scheduler as a CatalogResponse. After the wait, it copies any saved reading position from the
 * session's reader callback into the book. It then turns the downloaded CatalogResponse into a
 * TextModelList and installs it in the controller, or falls back to the local list. Each result
 * reaches notifyCallback as a code, plus a start chapter index from buildResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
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

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import reader.core.text.model.type.Chapter;

/**
 * Loads a book's catalog through the shared BlockingTask and falls back to a locally stored
 * catalog. Each exit sets controller.failed before it reports a code: 0 on success, 1 on
 * failure, 3 when needsRefresh is set, and 4 when the cache is enabled.
 */
public class LoadCatalogTask extends ChapterCache {
    public Book book;
    public ShiftPageModelCache controller;

    @Override
    public void reload() {
        ReaderLog.logDebugWithTag("ReaderStart", "s2-end1:LoadOnlineDirectoryServiceTask run() ");
        // This runs before any early return, so it happens even when the loader lookup fails.
        ensureDirectories();
        ChapterLoader loader = AppInfo2.getLoader(appContext);
        // A missing loader or task reports failure at once, without reading or changing the book.
        if (loader == null) {
            controller.failed = true;
            notifyCallback(1);
            return;
        }
        BlockingTask task = loader.task;
        if (task == null) {
            controller.failed = true;
            notifyCallback(1);
            return;
        }
        Book currentBook = book;
        // A null book or empty novel id skips all loading and ends in the failure report at the
        // bottom of the method.
        if (currentBook != null && !TextUtils.isEmpty(currentBook.getNovelId())) {
            Chapter bookType = book.getReadType();
            CatalogResponse catalog = null;
            TextModelList modelList = null;
            if (ReaderSession.forContext(appContext).cacheEnabled) {
                // The && short-circuits: the cache file is tried only when the pb cache fails, and
                // the model list is built only when one of them succeeded.
                if (!controller.loadFromPbCache(book.getNovelId(), bookType) && !controller.loadFromCacheFile(book.getNovelId(), bookType)) {
                    modelList = null;
                } else {
                    modelList = new TextModelList();
                    // The list likewise tries the pb file first and then the plain file; if both
                    // fail, there is no local fallback.
                    if (!modelList.loadFromPbFile(book.getNovelId(), bookType) && !modelList.loadFromFile(book.getNovelId(), bookType)) {
                        modelList = null;
                    }
                }
                if (modelList != null) {
                    // This catalog stays null when there is no local copy, so the scheduler
                    // receives null.
                    catalog = new CatalogResponse(modelList.bookId, modelList.encrypted, modelList.extraInfo);
                }
            }
            BookInfo bookInfo = book.createBookInfo();
            // The task is started and awaited only when it has a listener; otherwise resultCode
            // and results are read without running it.
            if (task.listener != null) {
                long taskId = task.start();
                TaskScheduler manager = task.listener;
                if (manager != null) {
                    manager.start(taskId, bookInfo, catalog);
                }
                task.await();
            }
            // The flag is checked after the wait, so even a completed download is dropped with
            // code 3.
            if (needsRefresh) {
                controller.failed = true;
                notifyCallback(3);
                return;
            }
            Book targetBook = book;
            if (targetBook != null) {
                AdBridge adBridge = ReaderSession.forContext(appContext).readerCallback;
                BookInfo savedInfo = adBridge != null ? adBridge.resolveBookPosition(targetBook.createBookInfo()) : null;
                if (savedInfo != null) {
                    // Saved index and offset fill in only when the book lacks a valid index or an
                    // offset. For example, book index -1 with saved 5 and "12" becomes 5 and "12",
                    // while a book with its own index and offset keeps them.
                    if (savedInfo.chapterIndex >= 0 && !TextUtils.isEmpty(savedInfo.chapterOffset) && (targetBook.getChapterIndex() < 0 || TextUtils.isEmpty(targetBook.getChapterOffset()))) {
                        targetBook.setChapterIndex(savedInfo.chapterIndex);
                        targetBook.setChapterOffset(savedInfo.chapterOffset);
                    }
                    // gotoLast is overwritten whenever a saved position exists, even if the index
                    // was not copied.
                    targetBook.setGotoLast(savedInfo.gotoLast);
                    if (savedInfo.oldReadIndex != -1 && !TextUtils.isEmpty(savedInfo.oldReadOffset)) {
                        targetBook.setOldReadPosition(savedInfo.oldReadIndex, savedInfo.oldReadOffset);
                    }
                    if (!TextUtils.isEmpty(savedInfo.chapterId)) {
                        targetBook.setChapterId(savedInfo.chapterId);
                    }
                }
            }
            // Only result code 0 with a CatalogResponse in results[0] tries the download; every
            // other case falls through to the local list below.
            if (task.resultCode == 0) {
                ReaderLog.logDebugWithTag("ReaderStart", "s2-end2:onSuccessResultCode()");
                boolean cached = false;
                long startTime = System.currentTimeMillis();
                Object[] results = task.results;
                if (results != null && results.length > 0 && (results[0] instanceof CatalogResponse)) {
                    CatalogResponse response = (CatalogResponse) results[0];
                    TextModelList tml = new TextModelList(response.bookId, book.getDisplayName(), -1L, book.getReadType(), response.extraInfo, response.encrypted);
                    // A session is kept if its report's appName is non-empty, or, when it has no
                    // report, if its name is non-empty. Null sessions are skipped.
                    for (int i = 0; i < response.getChapterCount(); i++) {
                        Session session = response.getSession(i);
                        if (session != null) {
                            ReportInfo reportInfo = session.report;
                            if (!TextUtils.isEmpty(reportInfo != null ? reportInfo.appName : session.name)) {
                                tml.addChapter(session, book.getReadType());
                            }
                        }
                    }
                    ReaderLog.logDebugWithTag("ReaderStart", TextHelper.newBuilderOf("s2 - catalog2ZLModelListDirectory--->").append(System.currentTimeMillis() - startTime).toString());
                    // Only accept the downloaded catalog when every chapter was converted
                    if (response.getChapterCount() == tml.chapterItems.size()) {
                        // Setting cached skips the local fallback, including when code 4 is
                        // reported.
                        cached = true;
                        if (ReaderSession.forContext(appContext).layoutDirty) {
                            // Dropped models are built again as their chapters load.
                            controller.clearModels();
                        }
                        // With the cache enabled, the converted list is not installed; the method
                        // reports code 4 instead.
                        if (!ReaderSession.forContext(appContext).cacheEnabled) {
                            long saveStartTime = System.currentTimeMillis();
                            ReaderLog.logDebugWithTag("ReaderStart", TextHelper.newBuilderOf("s2 saveToPbFile --->").append(System.currentTimeMillis() - saveStartTime).toString());
                            tml.dirty = true;
                            controller.failed = false;
                            controller.setBookDirectory(tml);
                            // For example, 10 chapters with a book index of 10 sets gotoLast, so
                            // buildResult returns 9.
                            if (response.getChapterCount() <= book.getChapterIndex()) {
                                book.setGotoLast(true);
                            }
                            notifyCallback(0, buildResult(tml, book.getChapterId(), book.getGotoLast()));
                        } else {
                            controller.failed = true;
                            notifyCallback(4);
                        }
                    }
                }
                if (cached) {
                    return;
                }
            }
            // Fall back to the locally stored catalog
            if (modelList != null) {
                modelList.dirty = true;
                controller.failed = false;
                controller.setBookDirectory(modelList);
                notifyCallback(0, buildResult(modelList, book.getChapterId(), book.getGotoLast()));
                return;
            }
            // Neither a downloaded nor a local catalog is available.
            controller.failed = true;
            notifyCallback(1);
            return;
        }
        controller.failed = true;
        notifyCallback(1);
    }

    /**
     * The chapter index the loaded catalog opens at: the last chapter when gotoLast is set, else
     * the chapter with the given id, else 0.
     */
    public static int buildResult(TextModelList list, String chapterId, boolean gotoLast) {
        // An empty list with gotoLast gives max(-1, 0) = 0.
        int size = list.chapterItems.size();
        if (gotoLast) {
            return Math.max(size - 1, 0);
        }
        // An empty or null chapterId ends the loop before equals is called, so it returns 0. With
        // duplicate ids, the first match wins.
        for (int i = 0; i < size && !TextUtils.isEmpty(chapterId); i++) {
            if (chapterId.equals(list.getChapter(i).chapterId)) {
                return i;
            }
        }
        return 0;
    }

    public LoadCatalogTask(Context context, String name, Book book, ShiftPageModelCache controller, TaskEventListener listener) {
        super(context, name, listener);
        // Both fields are read in reload, so a null book leads to code 1, while a null controller
        // fails at the first assignment to failed.
        this.book = book;
        this.controller = controller;
    }
}
