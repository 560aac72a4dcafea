/*
 * Loads one chapter of a book through the loader's executable task, parses the returned content
 * into a text model and records that model in the shared page-model cache. reload first checks its
 * inputs and then runs the task. For an unencrypted directory it rebuilds the chapter list from
 * the returned catalog and finds the chapter again by its returned name. The content is written to
 * a temporary file named after the current time, parsed by NativeBookModel, and the file is
 * deleted on every path once written. Each path ends in one notifyCallback: 0 with the index on
 * success, 3 when needsRefresh is set, 4 on a write result of -2 or a parse exception, 2 passed on
 * from the task, and 1 for any other failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ExecutableTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import app.reader.ui.page.model.LoadStatus;

/**
 * Holds the inputs for a single chapter load, all set by the constructor and read by reload.
 */
public class ChapterLoadTask extends ChapterCache {
    public Book book9;
    public int chapterIndex;
    public String chapterUrl;
    public String chapterName;
    public String chapterPath;
    /**
     * Shared cache whose bookDirectory supplies the chapter list and which receives the parsed
     * model; reload ends with 1 when it or its directory is null.
     */
    public ShiftPageModelCache bookCache;

    public ChapterLoadTask(Context context, String callbackId, Book book9, int chapterIndex, String chapterUrl, String chapterName, String chapterPath, ShiftPageModelCache bookCache, TaskEventListener eventListener) {
        super(context, callbackId, eventListener);
        this.book9 = book9;
        this.chapterIndex = chapterIndex;
        this.chapterUrl = chapterUrl;
        this.chapterName = chapterName;
        this.chapterPath = chapterPath;
        this.bookCache = bookCache;
    }

    @Override
    public void reload() {
        ensureDirectories();
        ChapterLoader loader = AppInfo2.getLoader(this.appContext);
        if (loader == null) {
            notifyCallback(1);
            return;
        }
        ExecutableTask task = loader.task;
        if (task == null) {
            notifyCallback(1);
            return;
        }
        if (book9 == null || TextUtils.isEmpty(book9.getNovelId())) {
            notifyCallback(1);
            return;
        }
        if (bookCache == null) {
            notifyCallback(1);
            return;
        }

        TextModelList textList = bookCache.bookDirectory;
        if (textList == null) {
            notifyCallback(1);
            return;
        }
        // chapterIndex must lie in 0..size-1 of the cached list; with 10 chapters, an index of 10
        // ends with callback 1.
        if (chapterIndex < 0 || chapterIndex >= textList.chapterItems.size()) {
            notifyCallback(1);
            return;
        }
        // An encrypted directory is updated in place. An unencrypted one is replaced by a list
        // rebuilt from the returned catalog, and this flag is also passed to execute.
        boolean mergedList = !textList.encrypted;
        task.execute(book9.createBookInfo(), new CatalogResponse(textList.bookId, textList.encrypted, textList.extraInfo), new TaskInfo(chapterUrl, chapterName, null, chapterPath), mergedList);
        // needsRefresh is checked here and again after parsing, so a refresh raised in either
        // window yields 3 and nothing is saved.
        if (needsRefresh) {
            notifyCallback(3);
            return;
        }
        if (task.resultCode == 0) {
            Object[] results = task.results;
            if (results == null || results.length <= 0 || !(results[0] instanceof TaskInfo)) {
                notifyCallback(1);
                return;
            }
            TaskInfo taskInfo = (TaskInfo) results[0];
            int chapterIdx = chapterIndex;
            TextModelList mergeList = new TextModelList();
            if (mergedList) {
                CatalogResponse response = taskInfo.task;
                if (response == null) {
                    notifyCallback(1);
                    return;
                }
                mergeList.bookId = response.bookId;
                mergeList.novelName = book9.getDisplayName();
                mergeList.readType = book9.getReadType();
                mergeList.extraInfo = response.extraInfo;
                mergeList.encrypted = response.encrypted;
                // Only sessions with a non-empty name are added. The size check below then rejects
                // the whole catalog if any session was skipped: 12 sessions with one unnamed give
                // 11 chapters and callback 1.
                for (int i2 = 0; i2 < response.size(); i2++) {
                    Session session = response.getSession(i2);
                    if (session != null && !TextUtils.isEmpty(session.name)) {
                        mergeList.addChapter(session, book9.getReadType());
                    }
                }
                if (mergeList.chapterItems.size() != response.size()) {
                    notifyCallback(1);
                    return;
                }
                // In the rebuilt list the chapter is located by the returned name, so its index
                // can differ from chapterIndex and is the one used from here on.
                chapterIdx = ChapterCache.findChapterIndex(mergeList, taskInfo.name, false);
                if (chapterIdx < 0) {
                    notifyCallback(1);
                    return;
                }
            }
            if (TextUtils.isEmpty(taskInfo.name)) {
                notifyCallback(1);
                return;
            }
            ChapterEntry chapterEntry = mergedList ? mergeList.getChapter(chapterIdx) : textList.getChapter(chapterIdx);
            if (chapterEntry == null) {
                notifyCallback(1);
                return;
            }
            String saveNodeName = chapterEntry.chapterName;
            String host = taskInfo.host;
            // The current time in milliseconds serves as the temporary file's name, which later
            // gives cacheFilePath and deleteChapterFile their target.
            String ChapterFileName = String.valueOf(System.currentTimeMillis());
            int ret = ChapterCache.writeChapterFile(ChapterFileName, saveNodeName, host);
            // A negative result means the write failed. The partial file is removed, and -2 maps
            // to callback 4 while any other negative value maps to 1.
            if (ret < 0) {
                ChapterCache.deleteChapterFile(ChapterFileName);
                if (ret == -2) {
                    notifyCallback(4);
                    return;
                } else {
                    notifyCallback(1);
                    return;
                }
            }
            String md5 = ChapterCache.md5(taskInfo.name);
            // The key combines read type, novel id, the resolved index and an MD5 of the returned
            // chapter name, and it names both the parsed Book and the cached model.
            String displayName = ChapterCache.buildChapterKeyWithSuffix(book9.getReadType(), book9.getNovelId(), chapterIdx, md5);
            Book book = new Book(ZLFile.createFileByPath(ChapterCache.cacheFilePath(ChapterFileName)), displayName);
            ZLTextModel textModel = null;
            try {
                textModel = new NativeBookModel(book, true).getTextModel();
            } catch (Exception ex) {
                ChapterCache.deleteChapterFile(ChapterFileName);
                notifyCallback(4);
                return;
            }
            // The parsed model no longer needs the temporary file, so it is removed before the
            // second refresh check.
            ChapterCache.deleteChapterFile(ChapterFileName);
            if (needsRefresh) {
                notifyCallback(3);
                return;
            }
            if (textModel != null) {
                if (mergedList) {
                    mergeList.updateChapter(chapterIdx, taskInfo, saveNodeName, taskInfo.label, -1L, book9.getReadType(), chapterEntry.resolveEncryptMode(), "1");
                    // The rebuilt list replaces the cached one and is marked dirty before saving
                    // so that saveToFile writes it.
                    // The cache's load-time reset (records and spans, when it asks for one); directories stay.
                    bookCache.clearIfOnLoad();
                    bookCache.setBookDirectory(mergeList);
                    mergeList.dirty = true;
                    mergeList.saveToFile(book9.getNovelId(), book9.getReadType());
                } else {
                    textList.updateChapter(chapterIdx, taskInfo, saveNodeName, taskInfo.label, -1L, book9.getReadType(), chapterEntry.resolveEncryptMode(), "1");
                    textList.saveToFile(book9.getNovelId(), book9.getReadType());
                }
                // The directory is saved first. The model is then stored for this chapter with a
                // count of 1, the cache is written, and the status is set to READY before the
                // success callback reports the index.
                bookCache.addModel(chapterIdx, 1, textModel, book9.getReadType(), displayName, null);
                bookCache.saveToCacheFile(book9.getNovelId(), book9.getReadType());
                bookCache.setStatus(chapterIdx, 1, LoadStatus.READY);
                notifyCallback(0, chapterIdx);
                return;
            }
            notifyCallback(1);
        } else if (task.resultCode == 2) {
            notifyCallback(2);
        } else {
            notifyCallback(1);
        }
    }
}
