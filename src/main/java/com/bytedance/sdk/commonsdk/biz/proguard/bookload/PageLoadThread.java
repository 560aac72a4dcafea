/*
 * Loads the page results for one chapter on a background thread and hands them to the reader menu
 * controller. run checks the reader app, the holder's blocking task, the book, the source and its
 * directory in turn, and reports onLoadFailed at the first one that is missing. It then starts the
 * blocking task, passes the request to the task's listener and waits. cancel works on that same
 * blocking task, so a call from another thread ends the wait, and run then clears the results
 * instead of publishing them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.PageResult;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ClearPageTask;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.SpeechStartTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.BlockingTask;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import novel.reader.core.model.BookInfo;
import app.reader.ui.android.library.impl.ReaderApp;

/**
 * 后台加载章节页面内容
 */
public class PageLoadThread extends Thread {

    public final Book book;

    public final ShiftPageModelCache source;
    public final int pageIndex;
    public final ReaderCallback callback;

    /**
     * Set only by cancel, and read by run only after the wait. The constructor starts it as false.
     */
    public boolean cancelled;

    /**
     * Marks the load as cancelled, then cancels the holder's blocking task so that a run blocked
     * in await can continue. If there is no current book, holder or task, only the flag changes.
     */
    public void cancel() {
        cancelled = true;
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        // Uses the same gate as run: with no current book id, no load can be running.
        if (readerApp == null || readerApp.getCurrentBookId() == null) {
            return;
        }
        ReaderHolder readerHolder = AppInfo2.getReaderHolder(readerApp.getAppContext());
        if (readerHolder == null) {
            return;
        }
        BlockingTask blockingTask = readerHolder.state;
        if (blockingTask == null) {
            return;
        }
        blockingTask.cancel();
    }


    @Override
    public void run() {
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null || readerApp.getCurrentBookId() == null) {
            return;
        }
        ReaderHolder readerHolder = AppInfo2.getReaderHolder(readerApp.getAppContext());
        if (readerHolder == null) {
            //获取读取内容失败
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        BlockingTask blockingTask = readerHolder.state;
        if (blockingTask == null) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        if (source == null) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        TextModelList modelList = source.bookDirectory;
        if (modelList == null) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }

        // Valid indexes run from 0 to size minus 1. With 10 chapters, index 9 loads the last
        // chapter and index 10 fails.
        if (pageIndex < 0 || pageIndex >= modelList.chapterItems.size()) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        ChapterEntry chapterEntry = modelList.getChapter(pageIndex);
        // Builds the load request from the chapter entry, passing null as the third argument.
        TaskInfo taskInfo = new TaskInfo(chapterEntry.chapterId, chapterEntry.chapterName, null, chapterEntry.extraInfo);
        ReaderHelper.bindChapterState(taskInfo, chapterEntry);
        BookInfo bookInfo = book.createBookInfo();
        CatalogResponse infoResponse = new CatalogResponse(modelList.bookId, modelList.encrypted, modelList.extraInfo);
        //此处开启任务并等待结果
        if (blockingTask.listener != null) {
            // The token from start goes to retry along with the request, which ties the listener's
            // work to this start.
            long token = blockingTask.start();
            TaskScheduler loadCallback = blockingTask.listener;
            if (loadCallback != null) {
                loadCallback.retry(token, bookInfo, infoResponse, taskInfo);
            }
            // Blocks this thread until the task finishes or cancel ends the wait.
            blockingTask.await();
        }

        // Checked after the wait, so a cancel during the load discards whatever arrived. The
        // controller's pageResults are nulled and ClearPageTask is posted to the UI thread.
        if (cancelled) {
            if (callback != null) {
                ReaderMenuController controller = callback.controller;
                controller.pageResults = null;
                FBReader fbReader = controller.reader;
                if (fbReader != null) {
                    fbReader.n().runOnUiThread(new ClearPageTask(callback));
                }
            }
            return;
        }


        // Success needs result code 0 and a List in the first result slot. Anything else counts as
        // a failed load.
        if (blockingTask.resultCode != 0 || blockingTask.results == null || blockingTask.results.length <= 0 || !(blockingTask.results[0] instanceof List)) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        List<?> list = (List<?>) blockingTask.results[0];
        // The second slot is an optional title. With only one result, the title is null.
        String title = blockingTask.results.length > 1 ? (String) blockingTask.results[1] : null;
        List<PageResult> resultList = new ArrayList<>();
        // Keeps only PageResult items. For example, a list of a page, a null and a string gives a
        // result list of one.
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj == null || !(obj instanceof PageResult)) {
                continue;
            }
            resultList.add((PageResult) obj);
        }
        if (callback != null) {
            ReaderMenuController controller = callback.controller;
            // The results are stored before SpeechStartTask is posted, so the UI task can find
            // them on the controller.
            controller.pageResults = resultList;
            FBReader fbReader = controller.reader;
            if (fbReader != null) {
                fbReader.n().runOnUiThread(new SpeechStartTask(callback, title));
            }
        }
    }


    /**
     * Only stores the arguments. Calling start() then runs run on the new thread.
     */
    public PageLoadThread(Book book, ShiftPageModelCache source, int pageIndex, ReaderCallback callback) {
        super();
        this.book = book;
        this.source = source;
        this.pageIndex = pageIndex;
        this.callback = callback;
        cancelled = false;
    }
}
