/*
 * Keeps one shared book, its page-model cache and a stored chapter extra, and loads the catalog
 * and chapter text of online books shown in the light reader. loadPiratedDirectory replaces the
 * book and cache, then asks the reader data service for the catalog asynchronously.
 * applyChapterList builds chapter directories from a catalog response and installs them in the
 * cache. restoreReadProgress merges saved positions into the book and may edit the response first.
 * loadPiratedChapter works out the chapter id for a sequence and answers from a cache, from the
 * task itself or from a background load; processChapterResult turns fetched text into a cached
 * text model. The chapter methods read the book and modelList fields, so a directory load must
 * come first or they report "mBook or modelList is null".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.piracy;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.DurationLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdFetchTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ChapterLoadTask2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderDataService;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import reader.core.text.model.type.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import app.reader.ui.page.model.LoadStatus;

public class PiratedBookRepository {
    /**
     * Shared instance, created on the first getInstance call. updateReadProgress reads the cache
     * through getInstance() rather than through this, so on any other instance it would use the
     * shared instance's cache.
     */
    public static PiratedBookRepository instance;
    /**
     * Book currently open. Every loadPiratedDirectory call replaces it, and updateReadProgress,
     * applyChapterList and loadPiratedChapter all read it.
     */
    public Book book;
    /**
     * Page cache. bookDirectory holds the chapter list looked up by sequence; in the website-read
     * mode sourceDirectory holds a second list used as a fallback.
     */
    public ShiftPageModelCache modelList;
    /**
     * When this is non-null, loadChapterExtra returns it to a non-null callback without fetching;
     * each new directory load sets it back to null.
     */
    public ChapterExtra chapterExtra;

    /**
     * Creates the instance lazily on the first call, then returns that same object on every call.
     */
    public static PiratedBookRepository getInstance() {
        if (instance == null) {
            instance = new PiratedBookRepository();
        }
        return instance;
    }

    public static ShiftPageModelCache getModelList(PiratedBookRepository repository) {
        return repository.modelList;
    }

    /**
     * Opens the light reader's book: it becomes the repository's book with an empty page cache,
     * then its catalog ("piratedchapter") fills the cache's directory. lastPositionInfo (JSON:
     * lastReadChapterIndex, chapterProgress, lastReadChapterId) says where reading stopped; the
     * callback gets the catalog or the error.
     */
    public void loadPiratedDirectory(BookInfo bookInfo, String lastPositionInfo, ResultCallback callback) {
        // The book and cache are replaced before the service check, so a load that fails for lack
        // of a service still drops the previous book and its cached pages.
        book = new Book(bookInfo.bookId, bookInfo.bookPath, bookInfo.bookName, Chapter.ORGANIZED_ONLINE, bookInfo.language);
        modelList = new ShiftPageModelCache(bookInfo.bookId, bookInfo.language, Chapter.ORGANIZED_ONLINE);
        // Clearing the stored extra makes the next loadChapterExtra fetch one for the new book
        // instead of returning the previous book's.
        chapterExtra = null;
        ReaderDataService service = ReaderSession.forContext((Context) null).readerService;
        if (service == null) {
            callback.onError(2, "no readerDataService");
            return;
        }
        // The call returns before the catalog arrives. Results reach the caller through a
        // PiratedDirectoryCallback that holds this repository and lastPositionInfo.
        service.loadPiratedCatalog(bookInfo, true, new PiratedDirectoryCallback(this, lastPositionInfo, callback));
    }

    /**
     * An empty catalog counts as a failure here: a null response or one with zero chapters returns
     * false and leaves the cache as it was. Otherwise the result comes from applyChapterList on
     * the current book and cache.
     */
    public boolean loadChapterList(CatalogResponse response) {
        if (response == null || response.getChapterCount() <= 0) {
            return false;
        }
        return applyChapterList(book, modelList, response);
    }

    /**
     * A non-null callback gets the stored extra when there is one. Otherwise the extra is fetched
     * on a posted AdFetchTask. Every error uses code 2. With a null callback the stored extra is
     * skipped and a fetch still starts, wrapped in a ChapterExtraCallback around null.
     */
    public void loadChapterExtra(ResultCallback<ChapterExtra> callback) {
        // Timing starts on every call, including calls answered from the stored extra.
        DurationLogger.logStart("getPiratedChapterExtra");
        if (chapterExtra != null && callback != null) {
            callback.onSuccess(chapterExtra);
        } else if (book == null || modelList == null) {
            if (callback != null) {
                callback.onError(2, "mBook or modelList is null");
            }
        } else {
            ReaderDataService service = ReaderSession.forContext((Context) null).readerService;
            if (service == null) {
                if (callback != null) {
                    callback.onError(2, "no readerDataService");
                    return;
                }
                return;
            }
            ReaderLog.logDebugWithTag("ReaderBookRepository", "getPiratedChapterExtra start:" + book.getNovelId());
            BookInfo bookInfo = book.createBookInfo();
            ChapterExtraCallback chapterExtraCallback = new ChapterExtraCallback(this, callback);
            // The book's own info must have a non-empty bookId that parses to a non-negative
            // number. Its errors go through the wrapper callback, not straight to the caller.
            if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
                long bookId = NovelUtility.parseLongSafe(bookInfo.bookId);
                if (bookId < 0) {
                    NovelLog.logDebug("ReaderDataService", "loadPiratedChapterExtra: bookid is invalid");
                    chapterExtraCallback.onError(2, " bookid is invalid");
                    return;
                }
                NovelLog.logDebug("ReaderDataService", "loadPiratedChapterExtra:" + bookInfo.bookId);
                // The fetch runs as a posted task named loadPiratedChapterExtra with the argument
                // 2, and its result reaches the caller through the wrapper.
                NovelUtils.postTask(new AdFetchTask(service, true, bookInfo, chapterExtraCallback, bookId), "loadPiratedChapterExtra", 2);
                return;
            }
            NovelLog.logDebug("ReaderDataService", "loadPiratedChapterExtra: bookid is empty");
            chapterExtraCallback.onError(2, "bookid is empty");
        }
    }

    /**
     * Builds a load task for a chapter sequence. entrance chooses where the chapter id, kept in
     * taskInfo.name, comes from when the light reader shows a pirated book. callback must be
     * non-null, because the early checks call it directly.
     */
    public void loadPiratedChapter(int sequence, ResultCallback<TaskInfo> callback, int entrance, String lastPositionInfo) {
        if (book == null || modelList == null) {
            callback.onError(2, "mBook or modelList is null");
            return;
        }
        final ReaderDataService service = ReaderSession.forContext((Context) null).readerService;
        if (service == null) {
            callback.onError(2, "no readerDataService");
            return;
        }
        // A missing directory means the catalog has not been installed yet, for example when
        // applyChapterList returned false.
        final TextModelList tmpList = modelList.bookDirectory;
        if (tmpList == null) {
            callback.onError(2, "directory is null");
            return;
        }

        ChapterEntry oldChapterInfo = tmpList.getChapter(sequence);
        // The source directory is consulted only in the website-read mode. A sequence found in
        // neither directory ends with an error.
        if (oldChapterInfo == null && book.getPiratedWebsiteReadExp()) {
            oldChapterInfo = modelList.sourceDirectory.getChapter(sequence);
        }
        if (oldChapterInfo == null) {
            callback.onError(2, "chapterInfo is null");
            return;
        }
        // The task starts from the directory entry. Its name is used below as the key for the
        // memory cache, the executor lookup and the log.
        TaskInfo taskInfo = oldChapterInfo.buildItem(sequence);
        LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
        // The id overrides apply only when the light reader is open on a pirated book. Otherwise,
        // and for entrance values other than 0 to 4, the task built from the directory is used
        // unchanged.
        if (activity != null && activity.getBookInfo() != null && activity.getBookInfo().pirated) {
            BookInfo bookInfo = activity.getBookInfo();
            // Entrance 1 takes the page item before sequence and copies its title into the task
            // name. When the activity's book has a token, that book's chapter id and name are also
            // pointed at the item.
            if (entrance == 1) {
                ChapterEntry pageItem = ReaderHelper.getPageItem(sequence - 1);
                if (pageItem != null) {
                    taskInfo.name = pageItem.title;
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.token)) {
                        bookInfo.chapterId = pageItem.chapterId;
                        bookInfo.chapterName = pageItem.chapterName;
                    }
                }
            } else if (entrance == 2) {
                // Entrance 2 takes the page item after sequence and copies its contentId into the
                // task name, with the same token-gated update of the activity's book.
                ChapterEntry nextPageItem = ReaderHelper.getPageItem(sequence + 1);
                if (nextPageItem != null) {
                    taskInfo.name = nextPageItem.contentId;
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.token)) {
                        bookInfo.chapterId = nextPageItem.chapterId;
                        bookInfo.chapterName = nextPageItem.chapterName;
                    }
                }
            } else if (entrance == 0) {
                // Entrance 0 fills an empty task name from the catalog group's chapterId. A
                // non-empty lastReadChapterId in lastPositionInfo then overrides both names;
                // malformed JSON is only printed.
                ChapterEntry catalogChapter = ReaderHelper.getCatalogGroup().getChapter(sequence);
                // Read without the double negative: the catalog chapter exists and the task name
                // is still empty.
                if (!(catalogChapter == null || !TextUtils.isEmpty(taskInfo.name))) {
                    taskInfo.name = catalogChapter.chapterId;
                }
                if (!TextUtils.isEmpty(lastPositionInfo)) {
                    try {
                        String cid = new JSONObject(lastPositionInfo).optString("lastReadChapterId", "");
                        if (!TextUtils.isEmpty(cid)) {
                            taskInfo.name = cid;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (entrance == 3) {
                // Take the id from the previous page item, else from the next one.
                ChapterEntry pageItem = ReaderHelper.getPageItem(sequence - 1);
                // An item counts here only when the field it supplies is non-empty, so an empty
                // title on the previous item falls through to the next item.
                if (pageItem != null && !TextUtils.isEmpty(pageItem.title)) {
                    taskInfo.name = pageItem.title;
                } else {
                    ChapterEntry nextPageItem = ReaderHelper.getPageItem(sequence + 1);
                    if (nextPageItem != null && !TextUtils.isEmpty(nextPageItem.contentId)) {
                        taskInfo.name = nextPageItem.contentId;
                    }
                }
                // Entrance 3 fails when neither neighbour nor the directory entry gave a name. For
                // example, with sequence 0 there is no useful previous item, so an empty contentId
                // on item 1 ends here.
                if (TextUtils.isEmpty(taskInfo.name)) {
                    callback.onError(2, "chapterInfo is null");
                    return;
                }
            } else if (entrance == 4) {
                // Entrance 4 replaces the whole task with one built from the catalog chapter, but
                // only when that chapter has a chapterId. The same lastReadChapterId override as
                // entrance 0 follows.
                ChapterEntry catalogChapter = ReaderHelper.getCatalogGroup().getChapter(sequence);
                if (catalogChapter != null && !TextUtils.isEmpty(catalogChapter.chapterId)) {
                    taskInfo = catalogChapter.buildItem(sequence);
                }
                if (!TextUtils.isEmpty(lastPositionInfo)) {
                    try {
                        String cid = new JSONObject(lastPositionInfo).optString("lastReadChapterId", "");
                        if (!TextUtils.isEmpty(cid)) {
                            taskInfo.name = cid;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedChapter start:" + sequence);
        // From here the book's own info decides the path, not the activity's, and errors go
        // through PiratedChapterCallback so it can see them.
        BookInfo bookInfo = book.createBookInfo();
        PiratedChapterCallback chapterCallback = new PiratedChapterCallback(this, sequence, callback, entrance);
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
            // A negative parse result counts as an invalid bookId.
            if (NovelUtility.parseLongSafe(bookInfo.bookId) < 0L) {
                NovelLog.logDebug("ReaderDataService", "loadPiratedChapter: bookid is invalid");
                chapterCallback.onError(2, "bookid is invalid");
                return;
            }
            NovelLog.logDebug("ReaderDataService", "loadPiratedChapter: bookId " + bookInfo.bookId + "-chapterId" + taskInfo.name + "-chapterIndex" + taskInfo.retries + "forceUpdate: " + true);
            // For pirated books the memory cache keyed by the task name answers first. On a miss,
            // a task that already has a host is completed in place; one without a host is stored
            // and handed to the executor.
            if (bookInfo.pirated) {
                TaskInfo pageExist = ReaderChapterCache.getInstance().getFromMemoryCache(taskInfo.name);
                if (pageExist == null) {
                    String token = taskInfo.token;
                    String host = taskInfo.host;
                    if (!TextUtils.isEmpty(host)) {
                        // Normalising needs a token as well as the host: the token is trimmed, the
                        // host is decoded, and a trailing CRLF is added if missing. For example, a
                        // decoded host "x" becomes "x\r\n".
                        if (!(TextUtils.isEmpty(token) || TextUtils.isEmpty(host))) {
                            token = token.trim();
                            host = NovelUtility.decodeText(host);
                            if (!host.endsWith("\r\n")) {
                                host = host + "\r\n";
                            }
                        }
                        taskInfo.token = token;
                        taskInfo.host = host;
                        // The completed task is marked version "1" and STATUS_NORMAL before it
                        // goes to the callback.
                        taskInfo.version = "1";
                        taskInfo.status = TaskStatus.STATUS_NORMAL;
                        // When the token equals the asterisk string, the host is set to that same
                        // string and timeout to -3.
                        if ("******".equals(token)) {
                            taskInfo.host = "******";
                            taskInfo.timeout = -3;
                        }
                        chapterCallback.onSuccess(taskInfo);
                        return;
                    }
                    // The task is stored on the chapter cache before the executor starts loading
                    // it.
                    ReaderChapterCache.getInstance().currentEntry = taskInfo;
                    // The executor's result reaches the caller through PiratedChapterCallback.
                    ReaderExecutorHolder.executor.preloadChapter(taskInfo, sequence, chapterCallback);
                    return;
                }
                chapterCallback.onSuccess(pageExist);
                return;
            }
            // Non-pirated books check the executor's chapters by id and post a ChapterLoadTask2
            // with the argument 0 only on a miss.
            TaskInfo chapter = ReaderExecutorHolder.executor.getChapterById(taskInfo.name);
            if (chapter == null) {
                NovelUtils.postTask(new ChapterLoadTask2(service, true, taskInfo, chapterCallback, bookInfo), "loadPiratedChapter", 0);
            } else {
                chapterCallback.onSuccess(chapter);
            }
        } else {
            NovelLog.logDebug("ReaderDataService", "loadPiratedChapter: input params is invalid");
            chapterCallback.onError(2, "input params is invalid");
        }
    }

    /**
     * Builds a new directory from the catalog and installs it only if the directory ends with as
     * many items as the response has sessions. A null session, or outside the website-read mode a
     * session with an empty path, makes the counts differ. Then it returns false and leaves the
     * cache untouched.
     */
    public final boolean applyChapterList(Book targetBook, ShiftPageModelCache modelCache, CatalogResponse response) {
        if (response == null) {
            return false;
        }
        TextModelList directory = new TextModelList(response.bookId, targetBook.getDisplayName(), -1L, targetBook.getReadType(), response.extraInfo, response.encrypted);
        directory.formatVersion = response.formatVersion;
        TextModelList piratedDirectory = null;
        // Each session goes to both directories in the website-read mode, the second with the flag
        // true; otherwise it goes into the single directory only when its path is non-empty.
        for (int i = 0; i < response.getChapterCount(); i++) {
            Session chapter = response.getSession(i);
            if (chapter != null) {
                // The path is report.appName when report exists, else name. It is used only for
                // the emptiness check.
                String videoPath = chapter.report != null ? chapter.report.appName : chapter.name;
                if (targetBook.getPiratedWebsiteReadExp()) {
                    if (piratedDirectory == null) {
                        piratedDirectory = new TextModelList(response.bookId, targetBook.getDisplayName(), -1L, targetBook.getReadType(), response.extraInfo, response.encrypted);
                        piratedDirectory.formatVersion = response.formatVersion;
                    }
                    directory.addChapterWithFlag(chapter, targetBook.getReadType(), false);
                    piratedDirectory.addChapterWithFlag(chapter, targetBook.getReadType(), true);
                } else if (!TextUtils.isEmpty(videoPath)) {
                    directory.addChapter(chapter, targetBook.getReadType());
                }
            }
        }
        // Any mismatch between sessions and items stops the install before the cache is changed.
        if (response.getChapterCount() != directory.chapterItems.size()) {
            return false;
        }
        // Cached pages are dropped (when the cache clears on load) before the new directory is
        // installed.
        modelCache.clearIfOnLoad();
        // Both new directories are flagged dirty and loading is cleared before the cache takes
        // them.
        directory.dirty = true;
        if (piratedDirectory != null) {
            piratedDirectory.dirty = true;
        }
        modelCache.loading = false;
        modelCache.setBookDirectory(directory);
        // The source directory is replaced only in the website-read mode; otherwise the cache
        // keeps whatever source directory it had.
        if (targetBook.getPiratedWebsiteReadExp() && piratedDirectory != null) {
            modelCache.setSourceDirectory(piratedDirectory);
        }
        // A saved index at or beyond the catalog size sends the reader to the last chapter. For
        // example, index 12 with 12 chapters sets gotoLast.
        if (response.getChapterCount() <= targetBook.getChapterIndex()) {
            targetBook.setGotoLast(true);
        }
        if (targetBook.getChapterIndex() < 0) {
            // A negative index is resolved from a chapter id and gotoLast. These are read from the
            // repository's book field rather than targetBook; the two are the same object when
            // called through loadChapterList.
            targetBook.setChapterIndex(BookDataUtils.findChapterIndex(directory, book.getChapterId(), book.getGotoLast()));
        }
        return true;
    }

    /**
     * Stores a reading position: the book gets the sequence and offset, the reader callback gets a
     * fuller book info, the light reader's progress may rise, and the last cache key is set.
     * Nothing happens for a negative sequence, a null context, a missing cache or directory, or a
     * sequence past the directory's end. The book field must be set.
     */
    public void updateReadProgress(Context context, int sequence, String progress) {
        if (sequence >= 0 && context != null) {
            if (TextUtils.isEmpty(progress)) {
                // An empty progress falls back to the offset formatted from three zeros.
                progress = ShiftPageModelCache.formatOffset(0, 0, 0);
            }
            ShiftPageModelCache cache = getInstance().modelList;
            if (cache != null) {
                TextModelList directory = cache.bookDirectory;
                if (directory != null && sequence >= 0) {
                    if (sequence < directory.chapterItems.size()) {
                        // Chapter progress is derived by the cache from the sequence and offset
                        // string. Page progress is then derived from that value and the sequence.
                        float chapterProgress = cache.getReadProgress(sequence, progress);
                        String name = null;
                        int encrypt = 0;
                        // A missing directory entry leaves the name null and the encrypt mode 0 in
                        // the saved info.
                        ChapterEntry chapter = directory.getChapter(sequence);
                        if (chapter != null) {
                            name = chapter.chapterName;
                            encrypt = chapter.resolveEncryptMode();
                        }
                        BookInfo bookInfo = book.createBookInfo();
                        bookInfo.chapterIndex = sequence;
                        bookInfo.chapterOffset = progress;
                        bookInfo.progress = chapterProgress;
                        bookInfo.chapterName = name;
                        bookInfo.encryptMode = encrypt;
                        float pageProgress = bookInfo.pageProgress = ImageUtils2.calcPageProgress(chapterProgress, sequence);
                        bookInfo.chapterCid = ImageUtils2.getChapterCid(bookInfo.chapterIndex);
                        book.setChapterIndex(sequence);
                        book.setChapterOffset(progress);
                        // The callback comes from the session for the given context. Without one,
                        // the book is still updated but nothing is saved.
                        AdBridge adBridge = ReaderSession.forContext(context).readerCallback;
                        if (adBridge != null) {
                            adBridge.saveReadProgress(bookInfo);
                        }
                        LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
                        if (!(activity == null || activity.getBookInfo() == null || !activity.getBookInfo().pirated)) {
                            float activityProgress = activity.getBookInfo().progress;
                            // Progress on the activity's book only grows. For example, a stored
                            // 0.4 with a new 0.3 stays 0.4.
                            activity.getBookInfo().progress = Math.max(pageProgress, activityProgress);
                        }
                        // The key hashes the chapter's id, or the empty string when no directory
                        // entry was found.
                        EventLogger2.lastCacheKey = BookDataUtils.buildFileKey(book.getReadType(), book.getNovelId(), sequence, BookDataUtils.md5(chapter != null ? chapter.chapterId : ""));
                    }
                }
            }
        }
    }

    /**
     * Turns a fetched chapter into a parsed text model stored at sequence. It uses the task's name
     * as title, token as content and host as label. Failures map to codes: -102 for book status
     * -1, -101 for status -2, -103 for an empty field, -104 for a write failure and -105 for a
     * parse failure. callback must be non-null.
     */
    public final void processChapterResult(Book targetBook, int sequence, ShiftPageModelCache modelCache, TaskInfo taskInfo, int fileCacheKey, ResultCallback<TaskInfo> callback) {
        if (targetBook == null || modelCache == null || taskInfo == null) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "processChapterResultData param is invalid");
            callback.onError(2, "processChapterResultData param is invalid");
            return;
        }
        // Status is checked before the content. Status -3 is only acted on after the model is
        // stored.
        int statusCode = BookDataUtils.parseStatusCode(taskInfo);
        if (statusCode == -1) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "book unshelve");
            callback.onError(-102, "book unshelve");
            return;
        }
        if (statusCode == -2) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "chapter unshelve");
            callback.onError(-101, "chapter unshelve");
            return;
        }
        String title = taskInfo.name;
        String content = taskInfo.token;
        String label = taskInfo.host;
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(label)) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "content|title|id is empty");
            callback.onError(-103, "content|title|id is empty");
            return;
        }
        TextModelList directory = modelCache.bookDirectory;
        // bookDirectory is used without a null check. The source directory is a fallback only in
        // the website-read mode, so chapterInfo may stay null, which skips the directory update
        // below.
        ChapterEntry chapterInfo = directory.getChapter(sequence);
        if (chapterInfo == null && targetBook.getPiratedWebsiteReadExp()) {
            chapterInfo = modelCache.sourceDirectory.getChapter(sequence);
        }
        // One timestamp names the temp file for writing, parsing and deleting.
        String tmpCacheDir = String.valueOf(System.currentTimeMillis());
        // Each pair is a regex and its replacement, applied to the label in order. A pair with an
        // empty regex or a null replacement clears the label. An empty label stops the loop and
        // later fails the write check with -104.
        String[][] textRegular = BookDataUtils.blankLinePatterns;
        if (!TextUtils.isEmpty(label) && textRegular != null) {
            for (int i = 0; i < textRegular.length; i++) {
                String regex = textRegular[i][0];
                String replacement = textRegular[i][1];
                if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(regex) && replacement != null) {
                    label = label.replaceAll(regex, replacement);
                } else {
                    label = null;
                }
                if (TextUtils.isEmpty(label)) {
                    break;
                }
            }
        }
        // The chapter is written to a temp file so the reader engine can parse it.
        int estimateContentResult;
        // The file holds the content, then three spaces and a newline, then the cleaned label, in
        // UTF-8. The result is 0 on success, -2 on an IOException and -1 on empty input; an error
        // while closing is only logged.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(label)) {
            String dirPath = Paths.TempFilesDirectoryOption().getValue();
            String filePath = BookDataUtils.tempFilePath(tmpCacheDir);
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath);
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                writer.write(content.toCharArray());
                writer.write("   \n".toCharArray());
                writer.write(label.toCharArray());
                writer.flush();
                estimateContentResult = 0;
            } catch (IOException e) {
                ReaderLog.logException("BookDataUtils", e);
                estimateContentResult = -2;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        ReaderLog.logException("BookDataUtils", e);
                    }
                }
            }
        } else {
            estimateContentResult = -1;
        }
        if (estimateContentResult < 0) {
            callback.onError(-104, "write chapter content error");
            ReaderLog.logDebugWithTag("ReaderBookRepository", "write chapter content error");
            return;
        }
        ReaderLog.logDebugWithTag("ReaderBookRepository", "write content to file success!");
        String chapterKey = BookDataUtils.buildFileKey(targetBook.getReadType(), targetBook.getNovelId(), sequence, BookDataUtils.md5(title));
        ZLTextModel model = null;
        try {
            // The temp file is parsed as a Book keyed by chapterKey. Any exception marks the
            // sequence FAILED_NETWORK_DATA_ERROR and leaves model null. The file is deleted on
            // both paths.
            model = new NativeBookModel(new Book(ZLFile.createFileByPath(BookDataUtils.tempFilePath(tmpCacheDir)), chapterKey), false).getTextModel();
        } catch (Exception e) {
            modelCache.setStatus(sequence, 1, LoadStatus.FAILED_NETWORK_DATA_ERROR);
            ReaderLog.logDebugWithTag("ReaderBookRepository", "parse chapter content error:" + e.getMessage());
        } finally {
            BookDataUtils.deleteTempFile(tmpCacheDir);
        }
        if (model != null) {
            // The extra info starts as the task's label. When the directory entry has extraInfo,
            // its sourceUrl is copied into the label's JSON; on a JSON error the plain label is
            // kept.
            String extraInfo = taskInfo.label;
            if (!(chapterInfo == null || chapterInfo.extraInfo == null)) {
                try {
                    JSONObject pirateExtra = new JSONObject(chapterInfo.extraInfo);
                    JSONObject pirateObj = new JSONObject(taskInfo.label);
                    pirateObj.put("sourceUrl", pirateExtra.optString("sourceUrl"));
                    extraInfo = pirateObj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (chapterInfo != null) {
                // The website-read mode replaces the directory entry, and the other mode updates
                // it. Both receive the content, the merged extra and the entry's encrypt mode.
                if (targetBook.getPiratedWebsiteReadExp()) {
                    directory.replaceChapter(sequence, taskInfo, content, extraInfo, -1L, targetBook.getReadType(), chapterInfo.resolveEncryptMode(), taskInfo.version);
                } else {
                    directory.updateChapter(sequence, taskInfo, content, extraInfo, -1L, targetBook.getReadType(), chapterInfo.resolveEncryptMode(), taskInfo.version);
                }
            }
            // The model is stored and marked READY before the status -3 check, so a -106 error
            // still leaves the chapter cached.
            modelCache.addModel(sequence, 1, model, targetBook.getReadType(), chapterKey, null);
            modelCache.setStatus(sequence, 1, LoadStatus.READY);
            if (statusCode == -3) {
                ReaderLog.logDebugWithTag("ReaderBookRepository", "chapter unshelve");
                callback.onError(-106, "chapter unshelve");
                return;
            }
            callback.onSuccess(taskInfo);
            ReaderLog.logDebugWithTag("ReaderBookRepository", "parse chapter content success");
            return;
        }
        ReaderLog.logDebugWithTag("ReaderBookRepository", "parse chapter content to bookmodel error");
        callback.onError(-105, "parse chapter content to bookmodel error");
    }

    /**
     * Merges saved positions into the book: first the reader callback's stored position, then
     * lastPositionInfo, which wins where it has values. It also edits the catalog response so a
     * later directory build reflects the last-read chapter id. Nothing happens without a book, a
     * callback or a resolved position.
     */
    public final void restoreReadProgress(Book targetBook, CatalogResponse directoryResp, String lastPositionInfo) {
        if (targetBook != null) {
            AdBridge adBridge = ReaderSession.forContext((Context) null).readerCallback;
            if (adBridge != null) {
                BookInfo bookInfo = adBridge.resolveBookPosition(targetBook.createBookInfo());
                if (bookInfo != null) {
                    ReaderLog.logDebugWithTag("ReaderBookRepository", "tryToLoadReadProgress" + new StringBuilder(bookInfo.toDebugString().toString()).toString());
                    // The saved index and offset are copied only as a pair, only when both are
                    // valid, and only when the book lacks a valid index or offset. For example, a
                    // book with index 3 and offset "" takes the saved pair.
                    if (bookInfo.chapterIndex >= 0 && !TextUtils.isEmpty(bookInfo.chapterOffset) && (targetBook.getChapterIndex() < 0 || TextUtils.isEmpty(targetBook.getChapterOffset()))) {
                        targetBook.setChapterIndex(bookInfo.chapterIndex);
                        targetBook.setChapterOffset(bookInfo.chapterOffset);
                    }
                    // gotoLast is overwritten from the saved info every time, even when the index
                    // was not copied.
                    targetBook.setGotoLast(bookInfo.gotoLast);
                    // The old position is copied only when its index is not -1 and its text is
                    // non-empty.
                    if (!(bookInfo.oldPositionIndex == -1 || TextUtils.isEmpty(bookInfo.oldPosition))) {
                        targetBook.setOldReadPosition(bookInfo.oldPositionIndex, bookInfo.oldPosition);
                    }
                    if (!TextUtils.isEmpty(bookInfo.chapterId)) {
                        targetBook.setChapterId(bookInfo.chapterId);
                    }
                    if (!TextUtils.isEmpty(lastPositionInfo)) {
                        try {
                            JSONObject lastPositionObj = new JSONObject(lastPositionInfo);
                            // A missing key gives 0. The chapter index is replaced only when the
                            // key is present.
                            int lastChapterIndex = lastPositionObj.optInt("lastReadChapterIndex", 0);
                            if (lastPositionObj.has("lastReadChapterIndex")) {
                                targetBook.setChapterIndex(lastChapterIndex);
                            }
                            String chapterOffset = lastPositionObj.optString("chapterProgress", "");
                            if (!TextUtils.isEmpty(chapterOffset)) {
                                targetBook.setChapterOffset(chapterOffset);
                            }
                            String lastReadChapterId = lastPositionObj.optString("lastReadChapterId", "");
                            if (!TextUtils.isEmpty(lastReadChapterId)) {
                                targetBook.setChapterId(lastReadChapterId);
                                // The catalog response is edited in place at that index. A later
                                // applyChapterList on the same response then builds the directory
                                // entry with the last-read chapter id as its path. Without the key
                                // no entry is edited.
                                if (bookInfo.pirated && directoryResp != null && lastPositionObj.has("lastReadChapterIndex")) {
                                    // A null session at that index leaves the response unchanged.
                                    // When report is null, only appId is changed.
                                    Session session = directoryResp.getSession(lastChapterIndex);
                                    if (session != null) {
                                        session.appId = lastReadChapterId;
                                        if (session.report != null) {
                                            session.report.appName = lastReadChapterId;
                                            session.report.path = lastReadChapterId;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed lastPositionInfo is printed. Any fields applied before
                            // the error stay on the book.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
