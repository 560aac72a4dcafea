/*
 * Loads a book's chapter text models into a shared ShiftPageModelCache and reports progress
 * through numeric notifyCallback codes. reload checks the loader, its blocking task and the novel
 * id, then tries the cached models and chapter list. It resolves the book file either directly or
 * by running the blocking task to get a path, and otherwise builds the chapter list in repeated
 * NativeBookModel passes. loadChapters registers each pass's models in the cache and optionally
 * saves them, and finishLoad marks the list ready and notifies. refresh sets the cancel flags the
 * pass loop checks and cancels the loader's task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.BlockingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import java.util.regex.Pattern;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import novel.reader.core.model.BookInfo;
import book.data.load.info.type.Book2;

import app.reader.ui.android.library.impl.ReaderApp;
import reader.core.text.model.type.Chapter;
import app.reader.ui.page.model.LoadStatus;

public class Marker2 extends ChapterCache {
    public NativeBookModel bookModel;
    public Book sourceBook;
    public ShiftPageModelCache shiftCache;
    /**
     * When true, reload neither reads the cached files nor takes the directory shortcut, and goes
     * straight to the pass loop.
     */
    public boolean skipCache;
    /**
     * Static, so it is shared by every instance; reload overwrites it before the first pass.
     */
    public static int analyzeThreshold = 200;

    public Marker2(Context context, String cacheDir, Book book, ShiftPageModelCache cache, boolean skipCache, TaskEventListener callback) {
        super(context, cacheDir, callback);
        sourceBook = book;
        shiftCache = cache;
        this.skipCache = skipCache;
    }

    @Override
    public void reload() {
        ensureDirectories();
        ChapterLoader loader = AppInfo2.getLoader(appContext);
        // Each precondition failure marks the cache failed and reports code 1 before returning.
        if (loader == null) {
            shiftCache.failed = true;
            notifyCallback(1);
            return;
        }
        BlockingTask blockingTask = loader.task;
        if (blockingTask == null) {
            shiftCache.failed = true;
            notifyCallback(1);
            return;
        }
        if (sourceBook == null || TextUtils.isEmpty(sourceBook.getNovelId())) {
            shiftCache.failed = true;
            notifyCallback(1);
            return;
        }
        // This one chapter type keys every cache read and write during this reload.
        Chapter targetChapter = Chapter.PLAIN_OFFLINE;
        boolean loaded = false;
        if (!skipCache) {
            // The pb cache is tried before the plain cache file, and either success counts as
            // loaded.
            if (shiftCache.loadFromPbCache(sourceBook.getNovelId(), targetChapter)) {
                loaded = true;
            } else if (shiftCache.loadFromCacheFile(sourceBook.getNovelId(), targetChapter)) {
                loaded = true;
            }
        }
        TextModelList modelList = null;
        if (loaded) {
            modelList = new TextModelList();
            // The chapter list must load too; the empty branches keep it, and if neither file
            // loads, the cached models are abandoned and the full load runs.
            if (modelList.loadFromPbFile(sourceBook.getNovelId(), targetChapter)) {
            } else if (modelList.loadFromFile(sourceBook.getNovelId(), targetChapter)) {
            } else {
                loaded = false;
                modelList = null;
            }
        }
        String modelSite = sourceBook.getNovelId();
        String bookPath = null;
        ZLFile bookFile;
        // A book that already has a File uses its path directly; otherwise the blocking task has
        // to produce a path.
        if (sourceBook.File != null) {
            bookPath = sourceBook.File.getPath();
            bookFile = sourceBook.File;
        } else {
            BookInfo bookInfo = sourceBook.createBookInfo();
            if (blockingTask.listener != null) {
                // start returns an id that is handed to the scheduler with the book info, and
                // await blocks until the task finishes.
                long id = blockingTask.start();
                TaskScheduler eventListener = blockingTask.listener;
                if (eventListener != null) {
                    eventListener.remove(id, bookInfo);
                }
                blockingTask.await();
            }
            // The result code is checked even when no listener was present, so a nonzero code from
            // an earlier run also aborts.
            if (blockingTask.resultCode != 0) {
                shiftCache.failed = true;
                notifyCallback(1);
                return;
            }
            // Only a String first result is taken as the path; otherwise bookPath stays null when
            // passed to createFileByPath.
            if (blockingTask.results != null && blockingTask.results.length > 0
                    && blockingTask.results[0] instanceof String) {
                bookPath = (String) blockingTask.results[0];
            }
            bookFile = ZLFile.createFileByPath(bookPath);
        }
        if (bookFile == null) {
            shiftCache.failed = true;
            notifyCallback(1);
            return;
        }
        // A fresh Book keyed by the novel id and carrying the old read position is what
        // NativeBookModel opens.
        Book book = new Book(bookFile, modelSite);
        book.setOldReadPosition(sourceBook.getOldReadPositionType(), sourceBook.getOldReadPosition());
        bookModel = new NativeBookModel(book, false);
        // On a first load whose model is initialised, the list is built straight from the model's
        // directory at offset 0, then saved and reported. A null directory falls through to the
        // later paths.
        if (!loaded && !skipCache && bookModel.mInit) {
            modelList = new TextModelList(sourceBook.getNovelId(), bookModel.getBookName(), -1L, targetChapter, null, true);
            shiftCache.setBookDirectory(modelList);
            ZLTextModel textModel = bookModel.getTextModel();
            com.bytedance.sdk.commonsdk.biz.proguard.chapter.BookDirectory directory = textModel.getBookDirectory();
            if (directory != null) {
                for (int i = 0; i < directory.getCount(); i++) {
                    String text = directory.getText(i);
                    modelList.appendChapter("", text, bookPath, -1L, targetChapter);
                }
                if (loadChapters(modelList, textModel, targetChapter, bookPath, modelSite, 0, bookModel.mInit)) {
                    finishLoad(modelList, true);
                }
                return;
            }
        }
        // Each cached record gets its model rebuilt by switching the book's id to the record's
        // modelSite. A missing record or an uninitialised model drops back to the full load.
        // Record lengths of 1000 and 2500 give a textLength of 3500.
        if (loaded && !skipCache) {
            int totalLen = 0;
            for (int i = 0; i < shiftCache.chapterModels.size(); i++) {
                ChapterRecord record = shiftCache.getChapterRecord(i);
                if (record == null) {
                    loaded = false;
                    break;
                }
                book.setNovelId(record.modelSite);
                bookModel = new NativeBookModel(book, false);
                ZLTextModel textModel = bookModel.getTextModel();
                if (!bookModel.mInit || textModel == null) {
                    loaded = false;
                    break;
                }
                totalLen += textModel.getTextLength(textModel.getParagraphsNumber());
                record.model = textModel;
            }
            if (loaded) {
                shiftCache.textLength = totalLen;
                shiftCache.setBookDirectory(modelList);
                finishLoad(modelList, true);
                return;
            }
        }
        try {
            // The hash of the aux info becomes the suffix of every per-pass chapter key.
            String shiftId = md5(sourceBook.getAuxInfo());
            modelList = new TextModelList(sourceBook.getNovelId(), bookModel.getBookName(), -1L, targetChapter, null, true);
            shiftCache.setBookDirectory(modelList);
            int threshold;
            // Example: type -1, offset "3:10:25" and chapter index 350 give 550. Index 150 gives
            // 200. Read position type 0 or 1, or an OFFLINE book, gives 0.
            if (sourceBook.getOldReadPositionType() != 1 && sourceBook.getOldReadPositionType() != 0
                    && this.book != Book2.OFFLINE) {
                String chapterOffset;
                boolean hasHistory = sourceBook != null && sourceBook.getOldReadPositionType() == -1
                        && !TextUtils.isEmpty(chapterOffset = sourceBook.getChapterOffset())
                        && Pattern.compile("\\d+:\\d+:\\d+").matcher(chapterOffset).matches()
                        && sourceBook.getChapterIndex() > 200;
                threshold = hasHistory ? sourceBook.getChapterIndex() + 200 : 200;
            } else {
                threshold = 0;
            }
            analyzeThreshold = threshold;
            ((NativeBookModel) bookModel).setAnalyzeChapterThreshold(analyzeThreshold);
            // loading stays false for the whole loop; the finally block sets it back and writes
            // any save deferred meanwhile.
            shiftCache.loading = false;
            // Build the chapter list in passes, one model per pass, until the model is initialised
            while (true) {
                // The list size is both the key index and the offset where this pass's chapters
                // go. The first pass uses 0, and if it adds 200 chapters the next pass starts at
                // 200.
                int sizeBeforeLoad = modelList.chapterItems.size();
                String novelId = buildChapterKeyWithSuffix(sourceBook.getReadType(), sourceBook.getNovelId(), sizeBeforeLoad, shiftId);
                book.setNovelId(novelId);
                bookModel = new NativeBookModel(book, false);
                // needsRefresh is set by refresh; the loop reports code 3 and stops before using
                // the new model, and the finally block still runs.
                if (needsRefresh) {
                    notifyCallback(3);
                    return;
                }
                ZLTextModel textModel = bookModel.getTextModel();
                for (int i = 0; i < textModel.getBookDirectory().getCount(); i++) {
                    modelList.appendChapter("",
                            textModel.getBookDirectory().getText(i), bookPath, -1L, targetChapter);
                }
                // loadChapters saves only when the model is initialised; its failures are already
                // reported, so the loop just returns.
                if (!loadChapters(modelList, textModel, targetChapter, bookPath, novelId, sizeBeforeLoad, bookModel.mInit)) {
                    return;
                }
                // Only the first pass asks finishLoad to notify with the flag set.
                if (!finishLoad(modelList, sizeBeforeLoad == 0)) {
                    return;
                }
                ((NativeBookModel) bookModel).setAnalyzeChapterThreshold(200);
                // An uninitialised model means more chapters remain, so another pass starts; an
                // initialised one ends the loop.
                if (!bookModel.mInit) {
                    continue;
                }
                break;
            }
        } catch (Exception e) {
            shiftCache.failed = true;
            notifyCallback(4);
        } finally {
            shiftCache.loading = true;
            if (shiftCache.pendingSave) {
                // A save requested while loading is written now.
                shiftCache.pendingSave = false;
                shiftCache.saveToCacheFile(shiftCache.bookId, shiftCache.readType);
            }
        }
    }

    /**
     * Registers the model's chapters in the cache starting at sizeBeforeLoad and marks the whole
     * list READY. When append is true, it saves both the cache and the list under the novel id. It
     * returns false only after reporting a failure.
     */
    public final boolean loadChapters(TextModelList modelList, ZLTextModel textModel, Chapter chapter, String bookPath, String modelSite, int sizeBeforeLoad, boolean append) {
        if (textModel == null || modelList == null || textModel.getBookDirectory() == null) {
            shiftCache.failed = true;
            notifyCallback(1);
            return false;
        }
        int chapterCnt = textModel.getBookDirectory().getCount();
        // An empty directory on the first pass still registers one chapter, so a file with no
        // headings gets a count of 1.
        if (chapterCnt == 0 && sizeBeforeLoad == 0) {
            chapterCnt = 1;
        }
        shiftCache.addModel(sizeBeforeLoad, chapterCnt, textModel, chapter, modelSite, bookPath);
        shiftCache.setStatus(0, modelList.chapterItems.size(), LoadStatus.READY);
        if (append) {
            // Save failures report code 4, while missing input reports code 1.
            if (!shiftCache.saveToCacheFile(sourceBook.getNovelId(), chapter)) {
                shiftCache.failed = true;
                notifyCallback(4);
                return false;
            }
            if (!modelList.saveToFile(sourceBook.getNovelId(), chapter)) {
                shiftCache.failed = true;
                notifyCallback(4);
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the list dirty, clears the failed flag, sets the list READY and reports code 0; the
     * notify argument is passed along with it.
     */
    public final boolean finishLoad(TextModelList modelList, boolean notify) {
        if (modelList == null) {
            shiftCache.failed = true;
            notifyCallback(1);
            return false;
        }
        modelList.dirty = true;
        shiftCache.failed = false;
        // An empty list is still reported with a total of 1, matching the single chapter
        // loadChapters registers.
        int total = modelList.chapterItems.size() == 0 ? 1 : modelList.chapterItems.size();
        shiftCache.setStatus(0, total, LoadStatus.READY);
        notifyCallback(0, notify);
        return true;
    }

    @Override
    public void refresh() {
        // Flags the current model to cancel, since reload may be partway through building it.
        if (bookModel != null) {
            bookModel.mCancel = true;
        }
        // The pass loop in reload checks this flag before working with each new model.
        needsRefresh = true;
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        // Without an app or context the loader task is not cancelled, but the flags above are
        // already set.
        if (app == null || app.getAppContext() == null) {
            return;
        }
        ChapterLoader loader = AppInfo2.getLoader(app.getAppContext());
        if (loader != null && loader.task != null) {
            loader.task.cancel();
        }
    }
}
