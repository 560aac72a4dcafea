/*
 * Loads one chapter of an online book into a page model cache, first trying a prepared native
 * model and otherwise running the loader's task to fetch the chapter. The reload method reads the
 * catalogue from the listener, builds a cache key from the read type, novel id, index and an md5
 * hash, and either reuses a native model at that key or calls the task's execute method. After
 * execute returns, it branches on the task's resultCode and results: it may use a natively cached
 * model, parse the reply through a temporary file, or record a failure status. Each outcome is
 * reported through notifyCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ExecutableTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

import java.io.File;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.page.model.LoadStatus;

/**
 * Relies on members inherited from ChapterCache: the static md5, key, path and file helpers, plus
 * appContext, needsRefresh and notifyCallback.
 */
public class OnlineChapterLoadTask extends ChapterCache {
    /**
     * A value of 3 stops an existing matching model from being reused and is rewritten to 0 before
     * the request, so after that point the field no longer holds 3.
     */
    public int readMode;
    /**
     * Position in the catalogue's chapterItems. Together with slot 1, it keys every status and
     * model call on the listener.
     */
    public int chapterIndex;
    /**
     * Receives the loaded models and statuses, and its bookDirectory supplies the catalogue. If it
     * is null, reload reports failure 1 without setting any status.
     */
    public ShiftPageModelCache listener;
    /**
     * Supplies the novel id and read type for the cache keys. A null book or an empty novel id
     * sends reload to the final else branch.
     */
    public Book book3;

    /**
     * Only stores its arguments. Nothing is loaded until reload runs.
     */
    public OnlineChapterLoadTask(Context context, String bookId, Book book, int chapterIndex, int readMode, ShiftPageModelCache callback, TaskEventListener taskEventListener) {
        super(context,bookId, taskEventListener);
        this.book3 = book;
        this.chapterIndex = chapterIndex;
        this.readMode = readMode;
        listener = callback;
    }

    /**
     * Callback codes: 0 ready, 1 generic failure, 2 site error, 3 refresh, 4 write or parse
     * failure, 5 login, 6 pay, 7 introduce, and 8 for result code 7. Result code 6 reports
     * nothing.
     */
    @Override
    public void reload() {
        ReaderLog.logDebugWithTag("ReaderStart","s3-2 - LoadOnlineChapterServiceTask");
        // Makes sure the directories exist before any chapter or timestamp file below is written,
        // read or deleted.
        ChapterCache.ensureDirectories();
        if (listener == null) {
            notifyCallback(1, chapterIndex);
            return;
        }
        // A missing loader or a loader without a task ends as a data error. These early exits,
        // like the others before the request, never call finishLoading.
        ChapterLoader loader = AppInfo2.getLoader(appContext);
        if (loader == null) {
            listener.setStatus(chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
            notifyCallback(1, chapterIndex);
            return;
        }
        ExecutableTask task = loader.task;
        if (task == null) {
            listener.setStatus(chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
            notifyCallback(1, chapterIndex);
            return;
        }
        Book book2 = book3;
        if (book2 != null && !TextUtils.isEmpty(book2.getNovelId())) {
            ShiftPageModelCache fbpageCache = listener;
            TextModelList catalogueResp = fbpageCache.bookDirectory;
            if (catalogueResp == null) {
                listener.setStatus(chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                notifyCallback(1, chapterIndex);
                return;
            }
            // Local copy used for the bounds check. For example, with a catalogue of 5 chapters,
            // index 5 fails because 5 >= 5 and is reported as callback 1.
            int chapterIndex = this.chapterIndex;
            if (chapterIndex < 0 || chapterIndex >= catalogueResp.chapterItems.size()) {
                listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                notifyCallback(1, this.chapterIndex);
                return;
            }
            ChapterEntry chapter = catalogueResp.getChapter(this.chapterIndex);
            // This key is hashed from the catalogue's chapterId. The key built after a successful
            // fetch is hashed from the reply's name instead.
            String chapterHashValue = ChapterCache.md5(chapter.chapterId);
            String bookPath = ChapterCache.buildChapterKeyWithSuffix(book3.getReadType(), book3.getNovelId(), this.chapterIndex, chapterHashValue);
            String chapterPath = fbpageCache.getModelSite(this.chapterIndex, 1);
            // Reuse is tried when the value getModelSite gives for this index and slot 1 equals
            // the new key and readMode is not 3, or whenever ReaderHelper.isLoading is set.
            if ((bookPath.equals(chapterPath) && readMode != 3) || ReaderHelper.isLoading) {
                // Clearing the flag means a forced reuse applies to one load only.
                ReaderHelper.isLoading = false;
                Book book22 = new Book(null, bookPath);
                NativeBookModel model = new NativeBookModel(book22, false);
                ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
                // If mInit is false, no usable native model exists at bookPath, and the code falls
                // through to the network request.
                if (model.mInit) {
                    saveReaderParams(true, this.chapterIndex);
                    ZLTextModel zlTextModel = model.getTextModel();
                    fbpageCache.addModel(this.chapterIndex, 1, zlTextModel, book3.getReadType(), bookPath, null);
                    fbpageCache.setStatus(this.chapterIndex, 1, LoadStatus.READY);
                    notifyCallback(0, this.chapterIndex);
                    if (readerPresenter != null) {
                        readerPresenter.onReaderClosed = true;
                        // The ad chapter is recorded only when getAdPageNum returns zero or less
                        // for this index.
                        int isAd = ReaderHelper.getAdPageNum(this.chapterIndex);
                        if (isAd <= 0) {
                            ReaderHelper.recordAdChapter("" +readerPresenter.currentBook.getNovelId(), chapter.chapterId, this.chapterIndex);
                        }
                    }
                    return;
                } else {
                    if (readerPresenter != null) {
                        readerPresenter.onReaderClosed = false;
                    }
                    // Records a cache miss for the start event before the request is made.
                    saveReaderParams(false, this.chapterIndex);
                }
            }

            BookInfo bookInfo = book3.createBookInfo();

            if (readMode == 3) {
                // Mode 3 is never sent to the task; it goes out as 0.
                readMode = 0;
            }
            bookInfo.mode = readMode;
            ReportInfo reportInfo = chapter.meta;
            // When the chapter meta has no appName, the chapterId is used as the name sent to the
            // task.
            String appName = reportInfo != null ? reportInfo.appName : null;
            if (TextUtils.isEmpty(appName)) {
                appName = chapter.chapterId;
            }
            TaskInfo taskInfo = new TaskInfo(appName, chapter.chapterName, null, chapter.extraInfo, this.chapterIndex, chapter.version);
            // The chapter's position range (TextModelList.updateChapter stores a task's config
            // there) goes back to the request; it is the one locator neither buildItem nor
            // bindChapterState carries.
            taskInfo.config = chapter.range;
            ReaderHelper.bindChapterState(taskInfo, chapter);
            ReportInfo reportInfo2 = taskInfo.info;
            if (reportInfo2 != null) {
                // buildId is set to the chapterId-based key, not the name-based key used after a
                // successful reply.
                reportInfo2.buildId = bookPath;
            }
            // The code reads resultCode and results directly after execute returns, so everything
            // below depends on the task having filled them in by then.
            task.execute(bookInfo, new CatalogResponse(catalogueResp.bookId, catalogueResp.encrypted, catalogueResp.extraInfo), taskInfo, false);
            // When needsRefresh is set, the reply is ignored. Callback 3 is sent only if this is
            // the session's current chapter, and no status is changed and finishLoading is not
            // called.
            if (needsRefresh) {
                if (this.chapterIndex == ReaderSession.of(appContext).getCurrentIndex()) {
                    notifyCallback(3, this.chapterIndex);
                }
                return;
            }
            // The success path needs resultCode 0 and a TaskInfo as the first result. An empty
            // name or any other result shape falls through to the final data-error block.
            if (task.resultCode == 0 && task.results != null && task.results.length > 0 && task.results[0] instanceof TaskInfo) {
                TaskInfo resultTaskInfo = (TaskInfo) task.results[0];
                String name = resultTaskInfo.name;
                if (!TextUtils.isEmpty(name)) {
                    String md5_1 = ChapterCache.md5(name);
                    String chapterPath2 = ChapterCache.buildChapterKeyWithSuffix(book3.getReadType(), book3.getNovelId(), this.chapterIndex, md5_1);
                    boolean useNativeCache = false;
                    String chapterExtraInfo = resultTaskInfo.label;
                    // The label is read as JSON. If it cannot be parsed, the exception is printed
                    // and useNativeCache stays false.
                    if (!TextUtils.isEmpty(chapterExtraInfo)) {
                        try {
                            JSONObject jsonObject = new JSONObject(chapterExtraInfo);
                            useNativeCache = jsonObject.optBoolean("use_native_cache", false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (useNativeCache) {
                        // Try the natively cached model first; drop its stale timestamp if it cannot be loaded
                        Book book22 = new Book(null, chapterPath2);
                        NativeBookModel model = new NativeBookModel(book22, false);
                        boolean success = false;
                        if (model.mInit) {
                            ZLTextModel zlTextModel = model.getTextModel();
                            fbpageCache.addModel(this.chapterIndex, 1, zlTextModel, book3.getReadType(), chapterPath2, null);
                            fbpageCache.setStatus(this.chapterIndex, 1, LoadStatus.READY);
                            notifyCallback(0, this.chapterIndex);
                            success = true;
                        } else {
                            // The timestamp file sits at cacheDirectory / (file name for
                            // chapterPath2) / timestamp. Deleting it after a failed native load
                            // leaves the fetched content to be parsed below.
                            String filePath = TextHelper.appendTwo(TextHelper.newBuilderOf(Paths.getFileName(Paths.cacheDirectory(), chapterPath2)), File.separator, "timestamp");
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        if (success) {
                            finishLoading();
                            return;
                        }
                    }

                    // The temporary file receives the catalogue's chapterName and the reply's
                    // host, and it is named after the current time in milliseconds.
                    String bookContent = chapter.chapterName;
                    String introduce2 = resultTaskInfo.host;
                    // Replies for bookType 4 are not kept in ReaderChapterCache's memory cache.
                    if (bookInfo.bookType != 4) {
                        ReaderChapterCache.getInstance().putInMemoryCache(resultTaskInfo);
                    }
                    String tempPath = String.valueOf(System.currentTimeMillis());
                    int ret = ChapterCache.writeChapterFile(tempPath, bookContent, introduce2);
                    // The temporary file is deleted on any negative result. The value -2 is
                    // reported as callback 4, and every other negative value as callback 1, both
                    // with a data-error status.
                    if (ret < 0) {
                        ChapterCache.deleteChapterFile(tempPath);
                        if (ret == -2) {
                            listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                            notifyCallback(4, this.chapterIndex);
                            finishLoading();
                            return;
                        }
                        listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                        notifyCallback(1, this.chapterIndex);
                        finishLoading();
                        return;
                    }
                    Book tempBook = new Book(ZLFile.createFileByPath(ChapterCache.cacheFilePath(tempPath)), chapterPath2);
                    ZLTextModel textModel = null;
                    try {
                        // If parsing throws, the temporary file is deleted and the failure is
                        // reported as callback 4 rather than 1.
                        textModel = new NativeBookModel(tempBook, true).getTextModel();
                    } catch (Exception e) {
                        ChapterCache.deleteChapterFile(tempPath);
                        listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
                        notifyCallback(4, this.chapterIndex);
                        finishLoading();
                        return;
                    }
                    // The file is removed once parsing has returned. Only the in-memory text model
                    // is kept.
                    ChapterCache.deleteChapterFile(tempPath);
                    // A null model leaves this block and falls to the final data-error report.
                    if (textModel != null) {
                        // Writes the reply back into the catalogue, with -1L and the reply's
                        // version, before the model is added under the name-based key.
                        catalogueResp.updateChapter(this.chapterIndex, resultTaskInfo, bookContent, resultTaskInfo.label, -1L, book3.getReadType(), chapter.encryptMode, resultTaskInfo.version);
                        fbpageCache.addModel(this.chapterIndex, 1, textModel, book3.getReadType(), chapterPath2, null);
                        fbpageCache.setStatus(this.chapterIndex, 1, LoadStatus.READY);
                        notifyCallback(0, this.chapterIndex);
                        finishLoading();
                        return;
                    }
                }
            } else if (task.resultCode == 2) {
                // Result code 2 maps to a site error with callback 2.
                listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_NETWORK_SITE_ERROR);
                notifyCallback(2, this.chapterIndex);
                finishLoading();
                return;
            } else if (task.resultCode == 3) { //需要登录的处理
                if (task.results != null && task.results.length > 0 && task.results[0] instanceof TaskInfo) {
                    TaskInfo resultTaskInfo = (TaskInfo) task.results[0];
                    // Setting retries to the index lets the TaskInfo handed to setLastPosition
                    // identify this chapter. The pay and introduce branches below do the same.
                    resultTaskInfo.retries = this.chapterIndex;
                    listener.setLastPosition(resultTaskInfo);
                }
                listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_LOGIN_ERROR);
                ReaderLog.logDebugWithTag("ShiftPageViewController", "failed login:" + this.chapterIndex);
                notifyCallback(5, this.chapterIndex);
                finishLoading();
                return;
            } else if (task.resultCode == 4) { //需要订阅的处理
                if (task.results != null && task.results.length > 0 && task.results[0] instanceof TaskInfo) {
                    TaskInfo resultTaskInfo = (TaskInfo) task.results[0];
                    resultTaskInfo.retries = this.chapterIndex;
                    listener.setLastPosition(resultTaskInfo);
                }
                // Result code 4 maps to a pay error with callback 6. The TaskInfo is stored first
                // only if the results hold one.
                listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_PAY_ERROR);
                ReaderLog.logDebugWithTag("ShiftPageViewController", "failed pay chapter:" + this.chapterIndex);
                notifyCallback(6, this.chapterIndex);
                finishLoading();
                return;
            } else if (task.resultCode == 5) {
                if (task.results != null && task.results.length > 0 && task.results[0] instanceof TaskInfo) {
                    TaskInfo resultTaskInfo = (TaskInfo) task.results[0];
                    resultTaskInfo.retries = this.chapterIndex;
                    listener.setLastPosition(resultTaskInfo);
                    ReaderLog.logDebugWithTag("ShiftPageViewController", "failed introduce chapter:" + this.chapterIndex);
                }
                // Result code 5 maps to an introduce error with callback 7. The log line is
                // written only when a TaskInfo was present.
                listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_INTRODUCE_ERROR);
                notifyCallback(7, this.chapterIndex);
                finishLoading();
                return;
            } else if (task.resultCode == 6) {
                // Result code 6 ends the load quietly, with no status change and no callback.
                finishLoading();
                return;
            } else if (task.resultCode == 7) {
                // Result code 7 sends callback 8 and leaves the chapter's status unchanged.
                notifyCallback(8, chapterIndex);
                finishLoading();
                return;
            } else if (task.resultCode == 1) {
                // Result code 1 only records error details in ReaderHelper, then falls through to
                // the final data-error block.
                boolean stored = false;
                // At least two String results are required. Elements 2 to 4 are optional and fall
                // back to -1, 0 and an empty key.
                if (task.results != null && task.results.length > 1 && task.results[0] instanceof String && task.results[1] instanceof String){
                    String curPageSource = (String) task.results[0];
                    String currentPageBody = (String) task.results[1];
                    int parametersLen = task.results.length;
                    int errorCode = -1;
                    // For example, results {"a","b",7} have a length of 3, which gives errorCode
                    // 7, leaves errCode3 at 0, clears no cache entries and stores the details.
                    if (parametersLen > 2 && task.results[2] instanceof Integer) {
                        errorCode = (int) task.results[2];
                    }
                    int errCode3 = 0;
                    if (parametersLen > 3 && task.results[3] instanceof Integer) {
                        errCode3 = (int) task.results[3];
                    }
                    boolean isPagesThree = false;
                    // Only errCode3 values 2 or 3 clear ReaderChapterCache entries, by key when
                    // one was sent and by index.
                    if (errCode3 == 2 || errCode3 == 3) {
                        isPagesThree = true;
                    }
                    String chapterKey = "";
                    if (parametersLen > 4 && task.results[4] instanceof String){
                        chapterKey = (String)task.results[4];
                    }
                    // The empty default key skips clearByKey, while clearing by index still runs.
                    if (isPagesThree) {
                        if (!TextUtils.isEmpty(chapterKey)) {
                            ReaderChapterCache.getInstance().clearByKey(chapterKey);
                        }
                        if (chapterIndex >= 0 ) {
                            ReaderChapterCache.getInstance().clearByIndex(chapterIndex);
                        }
                    }
                    // The details are stored only when both strings are non-empty. Otherwise the
                    // block below resets all four fields to their defaults.
                    if (!TextUtils.isEmpty(curPageSource) && !TextUtils.isEmpty(currentPageBody)) {
                        ReaderHelper.currentSource = curPageSource;
                        ReaderHelper.statusKey = currentPageBody;
                        ReaderHelper.pageCounter = errorCode;
                        ReaderHelper.pageCount = errCode3;
                        stored = true;
                    }
                }
                if (!stored) {
                    ReaderHelper.currentSource = null;
                    ReaderHelper.statusKey = null;
                    ReaderHelper.pageCounter = -1;
                    ReaderHelper.pageCount = 0;
                }
            }
            // This block is reached by result code 1, by unhandled codes and by failed success
            // paths. Here finishLoading runs before the callback, while the branches above call
            // back first.
            listener.setStatus(this.chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
            finishLoading();
            notifyCallback(1, this.chapterIndex);
            return;
        } else {
            // Covers a null book or an empty novel id. As with the other checks before the
            // request, finishLoading is not called.
            listener.setStatus(chapterIndex, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
            notifyCallback(1, chapterIndex);
        }
    }

    /**
     * Resets the shared AppContextHolder when one exists. reload calls it after the request on
     * every path except the needsRefresh return.
     */
    public void finishLoading() {
        AppContextHolder asyncAppManager = AppContextHolder.get();
        if (asyncAppManager != null) {
            asyncAppManager.reset();
        }
    }

    /**
     * Sends the start_reader_params event only until PerformanceUtil.readerStarted becomes true.
     * For example, a reused chapter 5 sends {"chapterIndex":5,"useCache":true}; a successful
     * network load sends nothing.
     */
    public final void saveReaderParams(boolean isCache, int chapterIndex) {
        if (!PerformanceUtil.readerStarted) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("chapterIndex", chapterIndex);
                jsonObject.put("useCache", isCache);
                ReaderHelper.sendEvent("start_reader_params", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
