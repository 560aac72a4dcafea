/*
 * Answers the reader's requests for one book's catalog and chapter content, replying through the
 * load or retry listener of the context's ReaderSession. A chapter is looked for in a fixed order:
 * offline files, then the local TXT file for type 4 books, then the taskMap prefetch, and last a
 * network ChapterContentRequest whose result handleContentResult can turn into the delivered
 * chapter. Catalog state is static and shared by all instances: catalog, catalogInfo, taskMap,
 * loadFailed, needReload, lastUpdateTime and the readerTaskId/readerBookId pair. preloadChapter2
 * and loadCatalogFromServer2 fill that state, and notifyCatalogLoadFinished2 dispatches the
 * catalog to the reader that start registered in readerTaskId.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogItem;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ChapterStatusRecorder;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.TaskListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChapterContentRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChapterTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.DataServiceRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.DirectoryLoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.StringCache;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novelcore.LocalContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelcore.RetryTaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterIndex;
import com.bytedance.sdk.commonsdk.biz.proguard.novelcore.TxtIndexBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelcore.ViewContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ReaderDispatchTask;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderPvTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.page.PageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.PageResult;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelBookInfo;
import reader.chapter.model.ChapterInfo;
import reader.reader.sdk.params.content.ChapterUtil;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class DataServiceCallbackImpl implements TaskScheduler, com.bytedance.sdk.commonsdk.biz.proguard.loader.ContentLoader {


    /**
     * Read once, when the class initialises, so changing AppHelper.debugMode later does not switch
     * these debug logs on or off.
     */
    public static final boolean DEBUG = AppHelper.debugMode;

    /**
     * Prefetched chapter results, looked up by chapter id. enqueue reuses an entry for
     * currentChapterId, or for the appName in taskInfo.info, before it goes to the network.
     * preloadChapter2 clears the map whenever it drops the catalog, and loadCatalogFromServer2
     * starts startChapterLoadTask only while the map is empty.
     */
    public static HashMap<String, ChapterInfo> taskMap = new HashMap<>();

    /**
     * The book catalog held in memory, or null. Its bookId tells start and preloadChapter2 which
     * book it belongs to. notifyCatalogLoadFinished2 hands it to callbacks and to the registered
     * reader unless loadFailed is set.
     */
    public static CatalogResponse catalog;

    /**
     * Catalog data loaded from local storage for the book being prepared. In
     * loadCatalogFromServer2's success path, its update time is compared with the server's to
     * decide whether the reload event is sent.
     */
    public static CatalogData catalogInfo;
    /**
     * Path of the first catalog entry that startChapterLoadTask prefetched last. enqueue reuses
     * the taskMap entry under this id only when the requested chapter's name is equal to it.
     */
    public static String currentChapterId;

    /**
     * Set when the catalog could not be loaded. It makes notifyCatalogLoadFinished2 report an
     * error instead of the catalog, and it makes start ask the server again. preloadChapter2
     * clears it on entry for any gid that is not negative.
     */
    public static boolean loadFailed;
    /**
     * Set when a server catalog load starts or succeeds; every notifyCatalogLoadFinished2 clears
     * it. While it is set, start reruns preloadChapter2 in "reload" mode, and preloadChapter2
     * keeps readerTaskId instead of resetting it.
     */
    public static boolean needReload;
    /**
     * Reader id that notifyCatalogLoadFinished2 dispatches to. A value of 0 or below suppresses
     * the dispatch. start and stop set it, and preloadChapter2 resets it to -1 under the
     * conditions noted there.
     */
    public static long readerTaskId = -1L;
    /**
     * The book of the reader that start() registered last (-1 for none).
     */
    public static long readerBookId = -1L;
    /**
     * Update time passed to the last preloadChapter2 call that did not reuse the catalog in
     * memory. A later call for the same book with a different positive time forces a reload.
     */
    public static long lastUpdateTime;
    /**
     * Stored as the application context, so the instance does not keep a passed Activity.
     */
    public Context appContext;
    /**
     * Gate for the pay-status toast in enqueue. Showing the toast clears it, so no second toast
     * appears until something sets the flag true again, for example setAutoBuyEnabled.
     */
    public boolean autoBuyEnabled = true;

    public DataServiceCallbackImpl(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns null whatever the arguments. It only reads the context and calls
     * NovelUtils.isDisabled, discarding the result.
     */
    public static String getEmptyString(DataServiceCallbackImpl impl, long gid) {
        Context context = impl.appContext;
        NovelUtils.isDisabled();
        return null;
    }


    /**
     * Builds a one-off "viewcontent" request for src with no content path and isBgTask false. It
     * runs the request through run() rather than start(), with a ViewContentCallback that holds
     * the chapter id and retry count. An empty or null src makes the method do nothing.
     */
    public static void reportViewContent(long gid, String chapterId, String src, int retries) {
        if (TextUtils.isEmpty(src)) {
            return;
        }
        ChapterContentRequest task;
        task = new ChapterContentRequest(gid, null, src, false);
        task.fromAction = "viewcontent";
        task.callback = new ViewContentCallback(src, chapterId, retries);
        task.run();
    }




    /**
     * Tries sources in order. First come the rejections: null input, a negative book id, priority
     * 3, or a chapter flagged by isFileExistsCached. Then offline files, the local TXT file for
     * type 4, the taskMap prefetch, and last a network request. A hit answers code 0 with a
     * TaskInfo. Failed checks report an error code and answer code 1 with no args, while the two
     * rejections answer code 1 with message args. In the new offline layout, an empty or malformed
     * appName returns without any listener answer.
     */
    @Override
    public void enqueue(long gid, BookInfo cb, CatalogResponse catalog, TaskInfo taskInfo, boolean isBgTask) {
        ReaderLog.logDebug("ReaderStart", "s2-3 onLoadOrganizedChapter");

        if (taskInfo == null || cb == null) {
            ReaderUbcReporter.reportError("-115", "book null or chapter null error", "", "");
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }
        // Any negative parsed id stops here with error -116, before any file or network work.
        long cid = NovelUtility.parseLongSafe(cb.bookId);
        if (cid < 0L) {
            ReaderUbcReporter.reportError("-116", "gid < 0 error", TextHelper.concatLong(cid, ""), taskInfo.name);
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }

        // Priority 3 chapters and chapters the content answer flagged as type 3 are refused with
        // code 1. The args carry two display strings followed by -1 and 3.
        if (taskInfo.priority == 3) {
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = {"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
                    "\u524d\u5f80\u4e0b\u7ae0", -1, 3};
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }

        // Judgement call: the one-arg check is isFileExistsCached, keyed by chapter id (taskInfo.name), not the gid.
        if (NovelDownloadDataManager.isFileExistsCached(taskInfo.name)) {
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = {"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
                    "\u524d\u5f80\u4e0b\u7ae0", -1, 3};
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }

        // The ReportInfo fields are read under other names. path becomes the content path for the
        // network request. appName is a pipe-separated pair whose second part names the chapter
        // file. versionName is the md5 passed to readFileRange, and packageName is the update time
        // passed to the file readers. With no ReportInfo they stay null or empty.
        String contentPath = null;
        String filePart1 = null;
        String updateTime = "";
        String md5 = "";
        ReportInfo reportInfo = taskInfo.info;
        if (reportInfo != null) {
            contentPath = reportInfo.path;
            filePart1 = reportInfo.appName;
            md5 = reportInfo.versionName;
            updateTime = reportInfo.packageName;
        }

        // When isCallbackValid says the chapter uses the new offline layout, only the file under
        // getChapterFilePath is tried. Otherwise isUpgradeAvailable decides whether any offline
        // lookup happens.
        boolean v3LoadFromLocalNotification = NovelUtility.isCallbackValid(taskInfo, cb.bookId);
        String offlineLog;
        if (v3LoadFromLocalNotification) {
            NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
            if (TextUtils.isEmpty(filePart1)) {
                return;
            }

            // Exactly two parts are required: "a|123" reads chapter file "123". "a|1|2", or a
            // value without a pipe, returns here without answering the listener.
            String[] parts = filePart1.split("\\|");
            if (parts.length != 2) {
                return;
            }

            String cidForName = parts[1];
            String contentPath2 = NovelDownloadDataManager.getChapterFilePath(cb.bookId, cidForName);

            // Passes true to readFileContent only when freeFlag is exactly "0"; any other value,
            // null included, passes false.
            boolean showOriginalContent = TextUtils.equals(cb.freeFlag, "0");
            String localContent = NovelUtility.readFileContent(contentPath2, updateTime, showOriginalContent);

            // Null means the file could not be read. An empty string still counts as content and
            // is delivered without the added CRLF.
            if (localContent != null) {
                // Content is made to end with CRLF before delivery: "abc" becomes "abc\r\n". The
                // same rule is applied to network and prefetch results.
                if (!TextUtils.isEmpty(localContent) && !localContent.endsWith("\r\n")) {
                    localContent = TextHelper.concatTwo(localContent, "\r\n");
                }

                // The result carries appName (filePart1) in the first slot instead of
                // taskInfo.name, and keeps the request's token, label and version.
                TaskInfo res = new TaskInfo(filePart1, taskInfo.token, localContent, taskInfo.label);
                res.version = taskInfo.version;
                ReaderSession session = ReaderSession.forContext(appContext);
                Object[] args = {res};
                TaskListener listener = session.loadListener;
                if (listener != null) {
                    listener.onResult(gid, 0, args);
                }

                NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                        TextHelper.newBuilderOf("loadoffline chapter success : ").append(taskInfo.token).toString());
                return;
            } else {
                Context context = appContext;
                // The toast shows only when the chapter's retries value equals the session's
                // current index, so prefetches of other chapters fail quietly. Either way the load
                // falls through to the TXT or online paths below.
                if (context != null && taskInfo.retries == ReaderSession.forContext(context).getCurrentIndex()) {
                    DebugLogger.makeToast(appContext, com.example.novelaarmerge.R.string.novel_load_offline_file_error).show(false);
                }
                offlineLog = "offline file error";
                NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", offlineLog);
            }

        } else {
            // When isUpgradeAvailable is false, only a log line is written and no offline file is
            // touched.
            boolean checkOfflineByCatalog = NovelUtility.isUpgradeAvailable(taskInfo);
            if (!checkOfflineByCatalog) {
                offlineLog = "checkOfflineByCatalog : false";
            } else {
                NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineByCatalog : true");
                NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "NovelSegmentSwitch : useNewFormat");
                String localContent;
                // Three layouts are tried. The offline book directory is used when
                // isOfflineBookExists. The old single-file download, found through BookDownloadDao
                // by the CDN url, is used when the book is not cached. Otherwise the cached-book
                // directory is used. Both directory layouts share the path shape
                // dir/shard/chapterId.txt, with the shard taken from computeShardIndex(chapterId).
                if (NovelUtility.isOfflineBookExists(cid)) {
                    NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");

                    String fileDir = NovelOfflineUtils.getOfflineDataPath(cid);
                    // Splits on the pipe character, written as a regex escape. Fewer than two
                    // parts gives null content and so leads to the error toast path.
                    String[] idParts = TextUtils.isEmpty(filePart1) ? new String[0] : filePart1.split("\\u007C");
                    if (idParts.length < 2) {
                        localContent = null;
                    } else {
                        String chapterId = idParts[1];
                        String subDir = NovelOfflineUtils.computeShardIndex(chapterId);
                        String separator = File.separator;
                        // With dir "/d", shard "s" and chapter "9", the path is "/d/s/9.txt" on a
                        // "/" separator.
                        String fullPath = new StringBuffer().append(fileDir).append(separator).append(subDir).append(separator)
                                .append(chapterId).append(".txt").toString();

                        boolean hasBought = TextUtils.equals(cb.freeFlag, "0");
                        localContent = NovelUtility.readFileContent(fullPath, updateTime, hasBought);
                    }

                } else if (!NovelUtility.isBookCached(cid)) {
                    NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : false");
                    // The CDN url serves as the download record key. With no url, the file path
                    // stays empty.
                    String cdn = null == reportInfo ? null : reportInfo.url;
                    String localFileDir = "";
                    if (!TextUtils.isEmpty(cdn)) {
                        localFileDir = BookDownloadDao.getInstance().getFilePathById(cdn);
                    }

                    // When isFileMissing returns true, the old-format file is read as a range
                    // using the update time and md5. Otherwise the content is null.
                    if (NovelUtility.isFileMissing(localFileDir, cdn)) {
                        NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : true");
                        boolean hasBought = TextUtils.equals(cb.freeFlag, "0");
                        localContent = NovelUtility.readFileRange(localFileDir, updateTime, md5, hasBought);
                    } else {
                        NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : false");
                        localContent = null;
                    }
                } else {
                    NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");

                    String fileDir = NovelOfflineUtils.getBookDirPath(cid);
                    String[] idParts = TextUtils.isEmpty(filePart1) ? new String[0] : filePart1.split("\\u007C");
                    if (idParts.length < 2) {
                        localContent = null;
                    } else {
                        String chapterId = idParts[1];
                        String subDir = NovelOfflineUtils.computeShardIndex(chapterId);
                        String separator = File.separator;
                        String fullPath = new StringBuffer().append(fileDir).append(separator).append(subDir).append(separator)
                                .append(chapterId).append(".txt").toString();

                        boolean hasBought = TextUtils.equals(cb.freeFlag, "0");
                        localContent = NovelUtility.readFileContent(fullPath, updateTime, hasBought);
                    }

                }


                // Whichever layout produced it, content is delivered the same way as in the
                // new-layout branch. A null falls through to the toast and then on to the TXT or
                // online path.
                if (localContent != null) {
                    if (!TextUtils.isEmpty(localContent) && !localContent.endsWith("\r\n")) {
                        localContent = TextHelper.concatTwo(localContent, "\r\n");
                    }

                    TaskInfo response = new TaskInfo(filePart1, taskInfo.token, localContent, taskInfo.label);
                    response.version = taskInfo.version;
                    ReaderSession session = ReaderSession.forContext(appContext);
                    Object[] args = {response};
                    TaskListener listener = session.loadListener;
                    if (listener != null) {
                        listener.onResult(gid, 0, args);
                    }
                    NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                            TextHelper.newBuilderOf("loadoffline chapter success : ").append(taskInfo.token).toString());
                    return;
                }


                Context context = appContext;
                if (context != null && taskInfo.retries == ReaderSession.forContext(context).getCurrentIndex()) {
                    DebugLogger.makeToast(appContext, com.example.novelaarmerge.R.string.novel_load_offline_file_error).show(false);
                }
                offlineLog = "offline file error";
            }
            NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", offlineLog);
        }

        // Type 4 books are local TXT files. readCachedChapter cuts the chapter out of the file,
        // and its result, or code 1 with error -117, is final. Type 4 never reaches the network.
        if (cb.type == 4) {

            TaskInfo chapterTask = readCachedChapter(appContext, taskInfo);

            if (chapterTask != null) {
                ReaderSession session = ReaderSession.forContext(appContext);
                Object[] args = new Object[]{chapterTask};
                TaskListener listener = session.loadListener;
                if (listener != null) {
                    listener.onResult(gid, 0, args);
                }
            } else {
                ReaderUbcReporter.reportError("-117", "txt chapter parse error", cb.bookId, "");
                ReaderSession session = ReaderSession.forContext(appContext);
                Object[] args = new Object[0];
                TaskListener listener = session.loadListener;
                if (listener != null) {
                    listener.onResult(gid, 1, args);
                }
            }
            return;
        }

        NovelOfflineUtils.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "load online data");

        NovelUtils.isDisabled();
        boolean z2 = false;


        int chapterIndex = taskInfo.retries;
        if (!NovelUtility.isVideoAdReady() && TextUtils.equals("1", null)) {

            boolean isAutoBuyStatusOn = ReaderSession.forContext(appContext).isAutoBuy();
            //界面上选中的当前章节
            int currentPage = ReaderSession.forContext(appContext).getCurrentIndex();

            // With auto-buy on, only chapters more than one past the current one are abandoned: at
            // current index 5, chapter 6 loads and chapter 7 does not. With auto-buy off, any
            // chapter other than the current one is abandoned.
            if (isAutoBuyStatusOn) {
                z2 = chapterIndex - currentPage > 1;
            } else {
                z2 = chapterIndex != currentPage;
            }
        }

        // An abandoned prefetch answers code 7 with no args and makes no request.
        if (z2) {
            if (DEBUG) {
                Log.d("DataServiceCallbackImpl",
                        "Abandon prefech task because autobuy = AUTOBUY_STATUS_ON!");
            }
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 7, args);
            }
            return;
        }

        // Prefetch reuse comes first. It tries the entry for currentChapterId when that is the
        // requested chapter, then an entry keyed by the appName in taskInfo.info. Any exception
        // here is printed and the load continues to the network.
        try {
            TaskInfo readCacheSource = null;
            /**
             * 尝试复用taskMap中CDN内容
             */
            if (!TextUtils.isEmpty(currentChapterId) && null != taskMap && null != taskMap.get(currentChapterId)
                    && currentChapterId.equals(taskInfo.name)) {
                ChapterInfo cachedChapter = taskMap.get(currentChapterId);
                if (null != cachedChapter) {
                    readCacheSource = buildCachedChapter(currentChapterId, taskInfo, cachedChapter);
                }
            }
            if (readCacheSource != null) {
                ReaderSession session = ReaderSession.forContext(appContext);
                Object[] args = new Object[]{readCacheSource};
                TaskListener listener = session.loadListener;
                if (listener != null) {
                    listener.onResult(gid, 0, args);
                }
                return;
            }

            ReportInfo cachedInfo = taskInfo.info;
            String cid2Key = null;

            if (null != cachedInfo) {
                cid2Key = cachedInfo.appName;
            }
            ChapterInfo cached = null;
            if (null != taskMap) {
                cached = taskMap.get(cid2Key);
            }

            // A prefetched entry is refilled by fetchContentRange from its content url and cover
            // url and stored back into the shared map entry. It is delivered only if
            // buildCachedChapter succeeds and the result's host is non-empty.
            if (null != cached) {
                String cdnContent = cached.getCoverUrl();
                cached.setContent(NovelGuideUtils.fetchContentRange(cached.getContentUrl(), cdnContent));
                TaskInfo cachedSource = buildCachedChapter(cid2Key, taskInfo, cached);
                if (null != cachedSource && !TextUtils.isEmpty(cachedSource.host)) {
                    ReaderSession session = ReaderSession.forContext(appContext);
                    Object[] args = new Object[]{cachedSource};
                    TaskListener listener = session.loadListener;
                    if (listener != null) {
                        listener.onResult(gid, 0, args);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ReaderLog.logDebug("ReaderStart", "s2-4 content task start");

        // Network path: the request takes the book id, the content path and appName. Its
        // ChapterContentCallback receives this instance, the start time, the book, appName, both
        // ids, the video-ad flag, the task, the chapter name and isBgTask.
        ChapterContentRequest contentTask = new ChapterContentRequest(cid, contentPath, filePart1, isBgTask);
        long startTime = System.currentTimeMillis();
        contentTask.fromAction = "viewcontent";
        int readMode = cb.readMode;
        // A readMode of 2 leaves the request's default readMode untouched; any other value is
        // copied.
        if (readMode != 2) {
            contentTask.readMode = readMode;
        }

        contentTask.autoBuyParam = BookDownloadDao.getInstance().getBookUrl(cid);


        getHeaderString(cb);

        String candidateChapterId = taskInfo.name;
        ReportInfo reportInfo2 = taskInfo.info;
        String cid2Key = reportInfo2 != null ? reportInfo2.appName : null;

        boolean videoAdReady = NovelUtility.isVideoAdReady();
        contentTask.callback = new ChapterContentCallback(this, startTime, cb, cid2Key, cid, gid, videoAdReady, taskInfo, candidateChapterId, isBgTask);
        boolean contentTaskSuccess = contentTask.start();
        // When the request fails to start, the listener gets code 1. In addition, a pay-status
        // toast shows and autoBuyEnabled is cleared when all of these hold: the chapter is the one
        // on screen, its version is not "1", the book has no local file, and autoBuyEnabled is
        // set. A DataServiceRunnable for this instance is then posted to the main looper to run
        // 1000 ms later.
        if (!contentTaskSuccess) {
            ReaderUbcReporter.reportError("-127", "content task start fail", TextHelper.concatLong(cid, ""), filePart1);
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            if (taskInfo.retries == ReaderSession.forContext(appContext).getCurrentIndex() &&
                    !"1".equals(taskInfo.version) &&
                    !NovelDownloadDataManager.hasLocalFile(cb.bookId) && autoBuyEnabled) {
                DebugLogger.makeToast(appContext, com.example.novelaarmerge.R.string.novel_check_pay_status).show(false);
                autoBuyEnabled = false;
                new Handler(Looper.getMainLooper()).postDelayed(new DataServiceRunnable(this), 1000L);
            }

        }
    }

    /**
     * Parses the book's extraJson into a throwaway NovelBookInfo and returns its header field.
     * handleContentResult uses this header to build the refreshed CatalogResponse.
     */
    public final String getHeaderString(BookInfo cb) {
        NovelBookInfo dsparams = new NovelBookInfo(null, null, -1, null, null);
        dsparams.parseExtra(cb.extraJson);
        return dsparams.header;
    }

    /**
     * Returns the trimmed chapter name, or an empty string for a null entry or an empty name; the
     * result is never null.
     */
    public final String getTrimmedName(PageResult entry) {
        if (entry != null) {
            String name = entry.chapterName;
            if (!TextUtils.isEmpty(name)) {
                return name.trim();
            }
        }
        return "";
    }

    /**
     * Same rule as getTrimmedName but for chapterId: the trimmed value, or an empty string, never
     * null.
     */
    public final String getTrimmedValue(PageResult entry) {
        if (entry != null) {
            String value = entry.chapterId;
            if (!TextUtils.isEmpty(value)) {
                return value.trim();
            }
        }
        return "";
    }


    /**
     * Cuts one chapter out of the local TXT file named in RewardAdManager's rewardConfig. The
     * ChapterProgress entry from its settings index supplies the range: the method skips
     * baseOffset characters in the detected charset, then reads progress characters. The entry is
     * found by chapter id (item.name), then by key (item.token). Any exception is logged and
     * yields null, which enqueue reports as error -117.
     */
    public TaskInfo readCachedChapter(Context context, TaskInfo item) {
        OnlineBookInfo bookInfo = RewardAdManager.getInstance().rewardConfig;
        if (bookInfo == null) {
            return null;
        }

        RewardAdManager tm = RewardAdManager.getInstance();
        ChapterProgress index = null;

        if (tm.settings != null) {
            int findResult = -1;
            if (item != null) {
                findResult = tm.settings.findIndexByCid(item.name);
                if (findResult < 0) {
                    Log.w("ReaderSdkManager", TextHelper.newBuilderOf("\u67e5\u627e\u7ae0\u8282id\u5931\u8d25\uff0c\u901a\u8fc7id\u67e5\u627eindex \u4fe1\u606f = ")
                            .append(item.name).append("  index = ").append(findResult).toString());
                    findResult = tm.settings.findIndexByKey(item.token);
                }
            }
            // A negative result from both lookups falls back to entry 0, so an unknown id and
            // token load the first chapter.
            int index1 = findResult < 0 ? 0 : findResult;

            index = tm.settings.get(index1);
        }
        TaskInfo source = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        BufferedReader reader = null;
        try {
            File file = new File(bookInfo.filePath);
            String charset = RewardAdManager.getInstance().detectCharset(context, bookInfo.filePath);
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            reader = new BufferedReader(new InputStreamReader(bis, charset));

            // Offsets count characters of the decoded text, not bytes, because skip and read act
            // on the Reader. A short skip or a short read is only logged.
            long skip = reader.skip(index.baseOffset);
            if (skip != index.baseOffset) {
                Log.d("zhaolin", "skip less than offset0");
            }
            char[] buffer = new char[index.progress];

            int len = reader.read(buffer, 0, index.progress);
            if (len != index.progress) {
                Log.d("zhaolin", "Loading length is not equal with the length that we except");
            }

            String txtContent = new String(buffer);
            // Empty text becomes a single space, so an entry with progress 0 still produces
            // content " ".
            if (TextUtils.isEmpty(txtContent)) {
                txtContent = " ";
            }

            source = new TaskInfo(item.name, item.token, txtContent, item.label);
            source.info = item.info;
            // retries is set to the entry's index, which is the field enqueue compares with the
            // current index.
            source.retries = index.index;
        } catch (RuntimeException rex) {
            NovelUtils.logException(rex);
        } catch (Exception e) {
            NovelUtils.logException(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception closeException) {
                NovelUtils.logException(closeException);
            }

        }
        return source;
    }

    /**
     * Turns a network ChapterInfo into the chapter delivered with code 0, and returns true only
     * when that delivery happened. Non-CDN results carry their content inline. CDN results use the
     * native cache under cacheKey when its timestamp file is fresh and its token matches the md5
     * of the content url; otherwise the text is fetched from the CDN. Background loads are
     * delivered only with a refreshed catalog. After a CDN delivery the timestamp file is
     * rewritten.
     */
    public final boolean handleContentResult(BookInfo cb, ChapterInfo result, TaskInfo taskInfo,
                                             long cid, boolean isBgTask, long gid) {
        if (taskInfo == null || result == null) {
            return false;
        }
        String header = getHeaderString(cb);
        ReportInfo reportInfo = taskInfo.info;
        String cacheKey;
        String chapterCid;
        if (reportInfo != null) {
            cacheKey = reportInfo.cacheKey;
            chapterCid = reportInfo.appName;
        } else {
            chapterCid = null;
            cacheKey = null;
        }
        // A status of 100 is recorded for the book under the chapter index (taskInfo.retries)
        // before anything else happens.
        if (result.getStatus() == 100) {
            ChapterStatusRecorder.INSTANCE.markChapter(cb.bookId, taskInfo.retries);
        }
        String source = result.getSource();
        String title = result.getTitle();
        if (DEBUG) {
            Log.d("ChapterCacheTimeStamp",
                    TextHelper.newBuilderOf("chapter isCDN : ").append(result.isCdn()).toString());
        }
        boolean isCdn = result.isCdn();
        String timeStampString = "";
        boolean useNativeCache;
        String content;
        if (!isCdn) {
            content = result.getContent();
            useNativeCache = false;
        } else {
            String chapterUrl = result.getContentUrl();
            boolean cacheValid;
            if (!TextUtils.isEmpty(cacheKey)) {
                // the cached chapter counts only if its timestamp, index and character files all exist
                String fileName = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                // A missing file or a read error leaves this empty, and the check below treats an
                // empty value as an invalid cache.
                String storedTimeStamp = "";
                if (new File(fileName).exists()) {
                    String separator = File.separator;
                    String timestampPath = TextHelper.appendTwo(TextHelper.newBuilderOf(fileName), separator, "timestamp");
                    File timestampFile = new File(timestampPath);
                    if (timestampFile.exists()) {
                        String indexPath = TextHelper.appendTwo(TextHelper.newBuilderOf(fileName), separator, "chapterIndex");
                        if (new File(indexPath).exists()) {
                            String characterPath = TextHelper.appendTwo(TextHelper.newBuilderOf(fileName), separator, "chapterCharacter");
                            if (new File(characterPath).exists()) {
                                FileReader reader = null;
                                BufferedReader bufferedReader = null;
                                try {
                                    reader = new FileReader(timestampFile);
                                    bufferedReader = new BufferedReader(reader);
                                    StringBuffer buffer = new StringBuffer();
                                    // Lines are joined without separators, so a JSON object spread
                                    // over several lines still parses.
                                    while (true) {
                                        String line = bufferedReader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        buffer.append(line);
                                    }
                                    storedTimeStamp = buffer.toString();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    storedTimeStamp = "";
                                } finally {
                                    if (bufferedReader != null) {
                                        try {
                                            bufferedReader.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                boolean debug = DEBUG;
                if (debug) {
                    TextHelper.logConcat("checkNativeContentCacheValidity: timestampString: ",
                            storedTimeStamp, "ChapterCacheTimeStamp");
                }
                if (TextUtils.isEmpty(storedTimeStamp)) {
                    if (debug) {
                        Log.d("ChapterCacheTimeStamp", "Native content cache invalid. TimeStamp file error");
                    }
                    cacheValid = false;
                } else {
                    try {
                        JSONObject object = new JSONObject(storedTimeStamp);
                        long saveTime = object.optLong("cache_save_time", -1L);
                        long expireTime = object.optLong("cache_expire_time", -1L);
                        long elapsed = System.currentTimeMillis() - saveTime;
                        String token = object.optString("token_value");
                        // The cache is valid only when save time, expire time and elapsed time are
                        // all positive, the token is non-empty, elapsed is below the expire
                        // window, and the token equals md5Hex of the current content url. Saved at
                        // 1,000,000 ms with expire 600,000: at 1,500,000 the elapsed 500,000
                        // passes, while at 1,700,000 it fails. A clock moved back before the save
                        // also fails.
                        if (saveTime > 0L && expireTime > 0L && elapsed > 0L && !TextUtils.isEmpty(token)
                                && elapsed < expireTime) {
                            if (TextUtils.equals(token, md5Hex(chapterUrl))) {
                                cacheValid = true;
                            } else {
                                if (debug) {
                                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Token has changed");
                                }
                                cacheValid = false;
                            }
                        } else {
                            if (debug) {
                                Log.d("ChapterCacheTimeStamp", new StringBuilder()
                                        .append("Native content cache invalid. Timestamp expired. expireTime : ")
                                        .append(expireTime).toString());
                            }
                            cacheValid = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cacheValid = false;
                    }
                }
            } else {
                cacheValid = false;
            }
            if (!cacheValid) {
                if (DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Get content from CDN");
                }
                // The CDN fetch is timed and reported as "cdn" request_return velocity with the
                // book id and appName. The getHeaderText result is not used.
                String cdnKey = result.getCoverUrl();
                long requestStart = System.currentTimeMillis();
                result.getHeaderText();
                content = NovelGuideUtils.fetchContentRange(result.getContentUrl(), cdnKey);
                ReaderUbcReporter.reportReaderVelocity("request_return", "cdn",
                        "" + (System.currentTimeMillis() - requestStart),
                        TextHelper.concatLong(cid, ""), chapterCid);
                useNativeCache = false;
            } else {
                if (DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache valid. Use native cache");
                }
                // With a valid native cache the content stays empty, and the body JSON marks
                // use_native_cache true.
                content = "";
                useNativeCache = true;
            }
        }
        String version = taskInfo.version;
        // decodeText runs only on non-empty content, and the CRLF rule then applies as on the
        // other paths.
        if (!TextUtils.isEmpty(content)) {
            content = NovelUtility.decodeText(content);
            if (!TextUtils.isEmpty(content) && !content.endsWith("\r\n")) {
                content = TextHelper.concatTwo(content, "\r\n");
            }
        }
        // Delivery needs a non-empty source and a title that is not blank after trimming.
        // Otherwise false is returned and this method gives no listener answer.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(title.trim())) {
            String body;
            try {
                // The body JSON holds use_native_cache, appName as cid and the status as a string,
                // for example use_native_cache false, cid "12", status_code "0". A null appName
                // leaves cid out, and a JSON error leaves the body empty.
                JSONObject object = new JSONObject();
                object.put("use_native_cache", useNativeCache);
                object.put("cid", chapterCid);
                object.put("status_code", String.valueOf(result.getStatus()));
                body = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                body = "";
            }
            TaskInfo chapter = new TaskInfo(taskInfo.name, title, content, body);
            chapter.version = version;
            boolean deliver;
            // A background load is delivered only with a refreshed catalog. Each non-null
            // CatalogItem becomes a Session built from its cid, title and content path, with 1 as
            // the last argument, plus its error code and extra. These are collected into a
            // CatalogResponse headed by the book's header string. With no link info, no items, or
            // only null items, the result is dropped and false is returned.
            if (isBgTask) {
                CatalogData refreshedInfo = NovelUtility.toCatalogData(result.getLinkInfo());
                if (refreshedInfo != null) {
                    if (DEBUG) {
                        Log.d("DataServiceCallbackImpl",
                                TextHelper.newBuilderOf("onOnlineResourceRefreshing onSuccess catalogInfo: ")
                                        .append(refreshedInfo.toString()).toString());
                    }
                    List<CatalogItem> list = refreshedInfo.getItems();
                    if (list != null && list.size() > 0) {
                        CatalogResponse refreshed = new CatalogResponse(header, refreshedInfo.isOptimized(), null);
                        for (CatalogItem item : list) {
                            if (item != null) {
                                if (DEBUG) {
                                    Log.d("DataServiceCallbackImpl",
                                            TextHelper.newBuilderOf("catalog item: ").append(item.toString()).toString());
                                }
                                Session catalogItem = new Session(item.getCid(), item.getTitle(),
                                        item.getContentPath(), 1);
                                catalogItem.errorCode = item.getErrorCode();
                                catalogItem.extra = item.getExtra();
                                refreshed.add(catalogItem);
                            }
                        }
                        if (refreshed.size() > 0) {
                            chapter.task = refreshed;
                            deliver = true;
                        } else {
                            deliver = false;
                        }
                    } else {
                        deliver = false;
                    }
                } else {
                    deliver = false;
                }
            } else {
                deliver = true;
            }
            if (deliver) {
                ReaderSession session = ReaderSession.forContext(appContext);
                Object[] args = {chapter};
                TaskListener listener = session.loadListener;
                if (listener != null) {
                    listener.onResult(gid, 0, args);
                }
                // The timestamp is written only after a CDN delivery, so it follows the listener
                // answer. It stores the current time, the expire window in ms, and md5Hex of the
                // content url. A getEvaShowTimes of 300 gives cache_expire_time 300000.
                if (result.isCdn()) {
                    long expireSeconds = result.getEvaShowTimes();
                    String url = result.getContentUrl();
                    try {
                        String token = md5Hex(url);
                        long now = System.currentTimeMillis();
                        JSONObject object = new JSONObject();
                        object.put("cache_save_time", now);
                        object.put("cache_expire_time", expireSeconds * 1000L);
                        object.put("token_value", token);
                        timeStampString = object.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    boolean debug = DEBUG;
                    if (debug) {
                        TextHelper.logConcat("putTimeStampFile. timeStampString : ", timeStampString,
                                "ChapterCacheTimeStamp");
                    }
                    // If the JSON could not be built, the old timestamp file is deleted instead,
                    // so an earlier timestamp cannot make the cache count as valid later.
                    if (TextUtils.isEmpty(timeStampString)) {
                        String timestampPath = TextHelper.appendTwo(TextHelper.newBuilderOf(
                                Paths.getFileName(Paths.cacheDirectory(), cacheKey)), File.separator, "timestamp");
                        File file = new File(timestampPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (debug) {
                            Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : timeStampString is empty");
                        }
                    } else {
                        try {
                            String fileName = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                            File dir = new File(fileName);
                            // Creates the cache directory if needed, then overwrites the timestamp
                            // file (append false). Failures are only logged, and the chapter stays
                            // delivered.
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String path = fileName + File.separator + "timestamp";
                            FileWriter writer = new FileWriter(path, false);
                            try {
                                writer.write(timeStampString);
                                writer.flush();
                            } finally {
                                writer.close();
                            }
                        } catch (FileNotFoundException e) {
                            if (DEBUG) {
                                Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : FileNotFoundException");
                            }
                        } catch (IOException e) {
                            if (DEBUG) {
                                Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : IOException");
                            }
                        }
                    }
                }
                ReaderLog.logDebug("ReaderStart", "s2-5 content notifyLoadDataFinished");
                return true;
            }
        }
        return false;
    }

    /**
     * Only records gid in readerTaskId, which makes it the target of the next catalog dispatch in
     * notifyCatalogLoadFinished2.
     */
    @Override
    public void stop(long gid) {
        readerTaskId = gid;
    }

    /**
     * Answers code 0 with the file_path value from the book's extraJson. The value is null when
     * the book, the JSON or the key is absent, or when the JSON does not parse.
     */
    @Override
    public void remove(long gid, BookInfo cb) {
        String cacheKey = null;
        if (cb != null && !TextUtils.isEmpty(cb.extraJson)) {
            try {
                JSONObject j = new JSONObject(cb.extraJson);
                if (j.has("file_path"))
                    cacheKey = j.getString("file_path");
            } catch (JSONException e) {
                if (DEBUG)
                    Log.d("DataServiceCallbackImpl", "json object", e);
            }
        }
        ReaderSession session = ReaderSession.forContext(appContext);
        Object[] args = {cacheKey};
        TaskListener listener = session.loadListener;
        if (listener != null) {
            listener.onResult(gid, 0, args);
        }
    }

    @Override
    public void pause(long gid, BookInfo cb) {
        PageHelper.readOver(gid, cb);
    }

    /**
     * Reloads the book's directory over the network. It answers code 1 for a null book, a negative
     * id, a missing or disabled catalog, or an empty last chapter id. Otherwise it starts a
     * ChapterTask whose DirectoryLoadCallback receives the header path and the last chapter id. A
     * task that fails to start also answers code 1.
     */
    @Override
    public void resume(long gid, BookInfo cb, CatalogResponse catalog) {
        if (cb == null) {
            ReaderUbcReporter.reportError("-128", "book null error", "", "");
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }
        long cid = NovelUtility.parseLongSafe(cb.bookId);
        if (cid < 0 || catalog == null || !catalog.isEnabled) {
            ReaderUbcReporter.reportError("-129", "gid < 0 error", TextHelper.concatLong(cid, ""), "");
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }

        NovelBookInfo params = new NovelBookInfo(null, null, -1, null, null);
        params.parseExtra(cb.extraJson);
        String path = params.header;
        // When catalog.path carries a cid query parameter, its value is used; when getQueryParam
        // returns empty, the whole path is used instead. A path ending in "?cid=42" gives "42",
        // and "x" gives "x".
        String lastcid = catalog.path;
        if (!TextUtils.isEmpty(lastcid)) {
            lastcid = NovelUtility.getQueryParam(lastcid, "cid");
            if (TextUtils.isEmpty(lastcid))
                lastcid = catalog.path;
        }

        if (TextUtils.isEmpty(lastcid)) {
            ReaderUbcReporter.reportError("-130", "lastcid null error", TextHelper.concatLong(cid, ""), lastcid);
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }

        ChapterTask task = new ChapterTask(cid, path);
        final long startTime = System.currentTimeMillis();
        final String lastCidParam = lastcid;
        task.callback = new DirectoryLoadCallback(this, startTime, cb, gid, path, lastCidParam);
        if (!TextUtils.isEmpty(lastCidParam))
            task.chapterId = lastCidParam;
        boolean res = task.start();
        if (!res) {
            ReaderUbcReporter.reportError("-134", "start net task error in chapter", TextHelper.concatLong(cid, ""), "");
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.loadListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
        }
    }


    @Override
    public void start(long gid, BookInfo cb, CatalogResponse catalog) {
        // readerTaskId is set first, so the catalog notify below can dispatch to this reader. The
        // two are set under the class lock, so a preload on another thread never resets between.
        synchronized (DataServiceCallbackImpl.class) {
            readerBookId = cb != null ? NovelUtility.parseLongSafe(cb.bookId) : -1L;
            readerTaskId = gid;
        }
        ReaderLog.logDebug("ReaderStart", "s2:onLoadOrganizedCatalog() from reader");

        // A book without an id gets a notify with no callback and reload false. If loadFailed is
        // clear, the catalog in memory, when there is one, is dispatched to gid; otherwise nothing
        // reaches the reader.
        if (cb == null || TextUtils.isEmpty(cb.bookId)) {
            notifyCatalogLoadFinished2(appContext, null, false);
            return;
        }
        long catId = NovelUtility.parseLongSafe(cb.bookId);

        // With a server reload pending, start repeats preloadChapter2 for this book in "reload"
        // mode with the book's last update time. The call is made on the calling thread.
        if (needReload && catId > 0) {
            long currentTime = NovelUtility.getLastUpdateTime(cb);
            preloadChapter2(catId, cb.type, "reload", currentTime, null);
        }

        // After a failed catalog load, start tries the server again. Otherwise the catalog in
        // memory is reported when it is this book's: another book's (the last reader's, before
        // this book's preload dropped it) waits for the preload, which dispatches to this reader.
        if (loadFailed) {
            if (TextUtils.isEmpty(cb.bookId)) {
                notifyCatalogLoadFinished2(appContext, null, false);
                return;
            }
            if (catId < 0L) {
                ReaderUbcReporter.reportError("-108", "gid < 0 error", cb.bookId, cb.source);
                notifyCatalogLoadFinished2(appContext, null, false);
                return;
            }
            // The retry passes operation 0, an empty key and no callback, with isBgTask false, so
            // a successful load also writes the directory out.
            loadCatalogFromServer2(cb.type, catId, "", 0, null, null, false);
        } else if (DataServiceCallbackImpl.catalog == null || TextUtils.equals(DataServiceCallbackImpl.catalog.bookId, cb.bookId)) {
            notifyCatalogLoadFinished2(appContext, null, false);
        }

    }

    /**
     * Re-requests one chapter and answers the retry listener, not the load listener. feedTask.name
     * is the chapter id and token is the content path. Null input, a negative id or a failed
     * submit answer code 1; otherwise RetryTaskCallback receives the outcome.
     */
    @Override
    public void retry(long gid, BookInfo cb, CatalogResponse catalog,
                      TaskInfo feedTask) {
        if (feedTask == null || cb == null) {
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.retryListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }
        long cid = NovelUtility.parseLongSafe(cb.bookId);
        if (cid < 0L) {
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.retryListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
            return;
        }

        String chapterId = feedTask.name;
        String path = feedTask.token;
        ChapterContentRequest task = new ChapterContentRequest(cid, path, chapterId, false);
        task.callback = new RetryTaskCallback(this, gid, task);
        boolean res = task.submit();

        if (!res) {
            ReaderSession session = ReaderSession.forContext(appContext);
            Object[] args = new Object[0];
            TaskListener listener = session.retryListener;
            if (listener != null) {
                listener.onResult(gid, 1, args);
            }
        }
    }

    /**
     * Prefetches the first catalog entry when its errorCode is non-empty and not "0", recording
     * its path as currentChapterId so enqueue can match it. The flag passed to
     * ChapterContentCallback is true when the book has no download record or the record is not
     * finished. The same flag chooses start() over run().
     */
    public static void startChapterLoadTask(final long gid) {

        if (catalog == null || catalog.size() == 0) {
            return;
        }

        Session page = null;
        boolean isVideoAdReady = false;
        try {
            // An exception from getItem is printed and treated as having no entry, which ends the
            // method.
            page = catalog.getItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == page || TextUtils.isEmpty(page.errorCode) || page.errorCode.equals("0")) {
            return;
        }

        OnlineBookInfo bookInfo = BookDownloadDao.getInstance().findById(gid);
        if (null == bookInfo || !bookInfo.finished) {
            isVideoAdReady = true;
        }

        final String cid = page.path;
        currentChapterId = cid;
        ChapterContentRequest pageTask = new ChapterContentRequest(gid, null, cid, false);
        pageTask.fromAction = "viewcontent";
        pageTask.callback = new ChapterContentCallback(cid, isVideoAdReady);

        if (isVideoAdReady) {
            pageTask.start();
        } else {
            pageTask.run();
        }
    }

    /**
     * Receives the outcome of one catalog load: onCatalogLoaded with the shared catalog, or
     * onCatalogError when loadFailed is set or no catalog exists.
     */
    public static abstract interface CatalogCallback {
        public abstract void onCatalogError();

        public abstract void onCatalogLoaded(CatalogResponse resultCatalog);
    }

    /**
     * Ends a catalog load: it clears needReload, answers the callback, then dispatches to
     * readerTaskId when that id is positive. The reader gets code 0 with the catalog when it
     * loaded, and code 1 with no args only when reload is true and the load failed. With reload
     * false and no catalog nothing is dispatched, so the reader waits for a later notify.
     */
    public static void notifyCatalogLoadFinished2(Context context, CatalogCallback callback, boolean reload) {
        ReaderLog.logDebug("updateCatalog", "notifyCatalogLoadFinished,reload= false");
        needReload = false;
        if (null != callback) {
            if (!loadFailed && catalog != null) {
                callback.onCatalogLoaded(catalog);
            } else {
                callback.onCatalogError();
            }
        }

        String log = "catalog not ready";
        if (readerTaskId > 0L) {
            if (!loadFailed && catalog != null) {
                Log.d("lastPageInHost", "load new catalog");
                ReaderSession.forContext(context).dispatch(readerTaskId, 0, new Object[]{catalog});
            } else if (reload) {
                ReaderSession.forContext(context).dispatch(readerTaskId, 1, new Object[0]);
            }
            ReaderLog.logDebug("ReaderStart", TextHelper.newBuilderOf("s2-end1:notifyCatalogLoadFinished() :")
                    .append(System.currentTimeMillis() - ReaderUbcReporter.readerStartTime).toString());
            log = "catalog ready";
        }
        ReaderLog.logDebug("DataServiceCallbackImpl", log);
    }


    /**
     * Fetches the catalog of gid from the server and merges it into the local copy read at call
     * time. key becomes the task's updateTime, and a non-empty normalizeLineEndings2 becomes its
     * fromAction. operation is passed to mergeCatalog, and a value of 2 also keeps the local
     * catalog when the server sends a full update. A task that cannot start is treated as a
     * failure at once.
     */
    public static void loadCatalogFromServer2(final int readMode, final long gid, final String key, final int operation, final String normalizeLineEndings2, final CatalogCallback callback, final boolean isBgTask) {
        ReaderLog.logDebug("ReaderStart", "s2:onReaderStart()-loadCatalogFromServer() start");
        final Context context = AppHelper.getAppContext();

        // The local copy is captured in localCatalogInfo for the merge. The update-time check in
        // onSuccess rereads the static catalogInfo instead.
        final CatalogData localCatalogInfo = catalogInfo = NovelUtility.loadCatalog(String.valueOf(gid));
        ChapterTask task = new ChapterTask(gid, "");
        final long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(normalizeLineEndings2)) {
            task.fromAction = normalizeLineEndings2;
        }
        task.callback = new ResultCallback() {
            @Override
            public void onFailure() {
                ReaderUbcReporter.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime),
                        TextHelper.appendLongString(new StringBuilder(), gid, ""), "");
                loadFailed = true;
                if (readMode == 4 && (catalog = createTxtCatalog()) != null) {
                    loadFailed = false;
                }
                notifyCatalogLoadFinished2(context, callback, true);
                ReaderLog.logDebug("ReaderStart", "s2:loadCatalogFromServer() net exception");
            }

            @Override
            public void onSuccess(Object retVal) {
                // A response that converts to null ends the callback without a notify, and
                // loadFailed keeps its value.
                CatalogData resultCatalogInfo = NovelUtility.toCatalogData((ReaderConfigResponse) retVal);
                ReaderUbcReporter.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime),
                        TextHelper.appendLongString(new StringBuilder(), gid, ""), "");

                if (resultCatalogInfo != null && resultCatalogInfo.isUpdateAll() && operation != 2) {
                    NovelUtility.deleteCatalog("" + gid);
                }

                if (resultCatalogInfo != null) {
                    CatalogData info = NovelUtility.mergeCatalog(localCatalogInfo, "", resultCatalogInfo, operation, true, resultCatalogInfo.isOptimized(), false);
                    info.setBookId(String.valueOf(gid));

                    ReaderLog.logDebug("ReaderStart", "s2:loadCatalogFromServer() onSuccess - isUpdateAll:" + resultCatalogInfo.isUpdateAll());
                    ReaderLog.logDebug("updateCatalog", "update mResultCatalog from server");
                    // The merged data is tagged with gid, converted into the shared catalog and
                    // announced. needReload is set after that notify, which had cleared it, so it
                    // stays true after a successful load and the next start reruns
                    // preloadChapter2.
                    setCatalog(NovelUtility.transferCatalog(info));
                    // A catalog in counts as loaded (start's retry after a failed load came here with loadFailed set).
                    loadFailed = false;
                    ReaderLog.logDebug("ReaderStart", "s2:loadCatalogFromServer() onSuccess - transferCatalog:");
                    notifyCatalogLoadFinished2(context, callback, true);

                    if (!isBgTask) {
                        writeBookDirectory(info, "" + gid);
                    }
                    String normalizeLineEndings22 = resultCatalogInfo.getUpdateTime();
                    needReload = true;
                    ReaderLog.logDebug("updateCatalog", "notify reader to reload catalog, reload=true");

                    CatalogData currentCatalogInfo = catalogInfo;
                    // The reload event is sent when no local catalog exists or the server's update
                    // time differs from it.
                    if (currentCatalogInfo == null || !TextUtils.equals(normalizeLineEndings22, currentCatalogInfo.getUpdateTime())) {
                        ReaderSession.of(context).sendEvent("reload", "");
                    }

                    // The first-chapter prefetch starts only when a catalog exists and nothing has
                    // been prefetched yet.
                    if (getCatalog() != null && taskMap.size() == 0) {
                        startChapterLoadTask(gid);
                    }
                }
            }

        };
        task.updateTime = key;
        boolean submited = task.start();

        if (!submited) {
            loadFailed = true;
            notifyCatalogLoadFinished2(context, callback, true);
        }
    }

    /**
     * Converts a prefetched ChapterInfo into a deliverable TaskInfo keyed by cid. It returns null
     * when source, trimmed title or content is empty. The content is decoded and ends with CRLF,
     * the body JSON always sets use_native_cache to false, and the version of the requesting task
     * is copied.
     */
    public static TaskInfo buildCachedChapter(String cid, TaskInfo reqtTask, ChapterInfo cachedTask) {
        String token = reqtTask.version;
        String source = cachedTask.getSource();
        String title = cachedTask.getTitle();
        String content = cachedTask.getContent();

        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(title.trim()) && !TextUtils.isEmpty(content)) {
            String decodedContent = NovelUtility.decodeText(content);
            if (!decodedContent.endsWith("\r\n")) {
                decodedContent = TextHelper.concatTwo(decodedContent, "\r\n");
            }

            String bodyString;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("use_native_cache", false);
                jsonObject.put("cid", cid);
                jsonObject.put("status_code", String.valueOf(cachedTask.getStatus()));
                bodyString = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                bodyString = "";
            }
            TaskInfo resultTask = new TaskInfo(cid, title, decodedContent, bodyString);
            resultTask.version = token;
            return resultTask;
        }
        return null;
    }

    /**
     * Hands preloadChapter2, with the same arguments, to NovelUtils.postTask under the name
     * "preloadChapter".
     */
    public static void preloadChapterAsync(long gid, int readType, String readerSchemeKey, long currentTime, CatalogCallback catalogCallback) {
        NovelUtils.postTask(new Runnable() {
            @Override
            public void run() {
                DataServiceCallbackImpl.preloadChapter2(gid, readType, readerSchemeKey, currentTime, catalogCallback);
            }
        }, "preloadChapter", 1);

    }

    /**
     * Prepares the catalog of gid for a reader in one of four ways. It can reuse the catalog in
     * memory, or build one from the local TXT file (readType 4). It can show the stored local
     * catalog and ask the server for changes through a ChapterTask with LocalContentCallback. Or
     * it can load everything from the server with loadCatalogFromServer2. A negative gid sets
     * loadFailed and notifies with reload true.
     */
    public static void preloadChapter2(long gid, int readType, String readerSchemeKey, long currentTime, CatalogCallback catalogCallback) {
        if (gid < 0) {
            ReaderUbcReporter.reportError("-108", "gid < 0 error", TextHelper.concatLong(gid, ""), "");
            loadFailed = true;
            notifyCatalogLoadFinished2(AppHelper.getAppContext(), catalogCallback, true);
            return;
        }
        loadFailed = false;
        boolean flag = false;

        try {
            // The memory catalog is reused when it belongs to this book and the update times agree
            // or either is unknown. With lastUpdateTime 500, a currentTime of 500 or 0 reuses it,
            // and 600 reloads.
            flag = (null != catalog) && String.valueOf(gid).equals(catalog.bookId)
                    && (currentTime <= 0 || lastUpdateTime <= 0 || lastUpdateTime == currentTime);
        } catch (Throwable e) {
            e.printStackTrace();
            flag = false;
        }

        if (flag) {
            ReaderLog.logDebug("ReaderStart", "use catalog in memory");
            notifyCatalogLoadFinished2(AppHelper.getAppContext(), catalogCallback, true);
            return;
        }
        // Recorded only when reloading, so the next call compares against the time that built the
        // current catalog.
        lastUpdateTime = currentTime;

        ReaderLog.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()");

        // readerTaskId is kept while a reload is pending, and for a reader of this book that
        // start() registered already: either then still gets the catalog dispatched. Checked and
        // reset under the class lock that start() registers under.
        synchronized (DataServiceCallbackImpl.class) {
            if (!needReload && readerBookId != gid)
                readerTaskId = -1L;
        }
        // The shared catalog state is dropped before loading, so start sees no catalog until this
        // load notifies. The prefetch map and ReaderPvTracker's permission map are reset along
        // with it.
        catalogInfo = null;
        catalog = null;
        taskMap.clear();
        ReaderPvTracker.getInstance().resetPermissionMap();
        Context context = AppHelper.getAppContext();
        // A TXT book builds its catalog from the local file and notifies with reload true. A null
        // catalog reports error -109 and sets loadFailed.
        if (readType == 4) {
            catalog = createTxtCatalog();
            taskMap.clear();
            if (null != catalog) {
                ReaderLog.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished() txt");
            } else {
                ReaderUbcReporter.reportError("-109", "txt create catalog error", TextHelper.concatLong(gid, ""), "");
                loadFailed = true;
                ReaderLog.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dtxt loadCatalog error");
            }
            notifyCatalogLoadFinished2(context, catalogCallback, true);
            return;
        }

        // Passed as isBgTask to loadCatalogFromServer2, so for a book stored in the new offline
        // format the merged catalog is not written out.
        boolean isNewFormatRecord = NovelUtility.isOfflineBookExists(gid);

        ReaderLog.logDebug("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() start");
        long download = System.currentTimeMillis();
        catalogInfo = NovelUtility.loadCatalog("" + gid);
        ReaderUbcReporter.reportReaderVelocity("start_reader_s2", "load_local_directory", "" + (System.currentTimeMillis() - download),
                TextHelper.concatLong(gid, ""), "");
        ReaderLog.logDebug("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() end");

        String localCatalogKey;
        int operation;
        boolean isNetworkReady = NetworkUtils2.isNetworkConnected();
        // With a network and no stored catalog, the server load uses operation 2 and no key, and
        // nothing is shown from disk first.
        boolean loadCatalog = isNetworkReady && catalogInfo == null;
        if (loadCatalog) {
            ReaderLog.logDebug("ReaderStart", "update catalog from server reload=true");
            needReload = true;
            ReaderUbcReporter.forceUpdate = true;
            loadCatalogFromServer2(readType, gid, "", 2, readerSchemeKey, catalogCallback, isNewFormatRecord);
            return;
        }
        // A new-format offline book, or no stored catalog while offline, skips the local display
        // and goes straight to the server load below with operation 0 and no key.
        if (isNewFormatRecord || null == catalogInfo) {
            localCatalogKey = "";
            operation = 0;
        } else {
            boolean bookCached = NovelUtility.isOfflineBookExists(gid) ? true : NovelUtility.isBookCached(gid);

            if (null != catalogInfo) {
                String str = catalogInfo.getBookId();
                if (TextUtils.isEmpty(str)) {
                    catalogInfo.setBookId(String.valueOf(gid));
                }
            }
            ChapterUtil.prepare();
            List<CatalogItem> listChapter = null == catalogInfo ? null : catalogInfo.getItems();
            if (null != listChapter && listChapter.size() > 0) {
                CatalogItem chapter = listChapter.get(0);
                String append;

                // The first stored chapter decides how the server update is asked for. Status 2 on
                // a book that is not cached asks with an empty key and append. An account switch
                // forces operation 2 with no key. Otherwise an optimized catalog continues from
                // its last cid with operation 0, and any other catalog uses operation 2; both are
                // keyed by the stored update time.
                if (null != chapter && chapter.getStatus() == 2 && !bookCached) {
                    if (DEBUG) Log.d("DataServiceCallbackImpl", "appendMod NOVEL_MOD_REPLACE ");
                    append = "";
                    operation = 0;
                    localCatalogKey = "";
                } else {
                    if (catalogInfo != null && NovelUtility.hasSwitchAccount(catalogInfo.getAuthor(), context)) {
                        localCatalogKey = "";
                        append = "";
                        operation = 2;
                    } else {
                        if (catalogInfo != null && catalogInfo.isOptimized()) {
                            append = null != catalogInfo ? catalogInfo.getLastCid() : "";
                            operation = 0;
                        } else {
                            append = "";
                            operation = 2;
                        }

                        if (null != catalogInfo) {
                            localCatalogKey = catalogInfo.getUpdateTime();
                        } else {
                            localCatalogKey = "";
                        }
                    }
                }

                ReaderLog.logDebug("ReaderStart", "s1-2:onReaderStart()-preloadChapter()\uff0dtransferCatalog() start");
                // The stored catalog becomes the shared one, and the first-chapter prefetch starts
                // before the reader is notified.
                catalog = NovelUtility.transferCatalog(catalogInfo);
                startChapterLoadTask(gid);
                ReaderLog.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dtransferCatalog() end");

                // show local catalog
                if (readType != 4 && catalog != null) {
                    ReaderLog.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished()");
                    // The reader gets the stored catalog first. A ChapterTask then asks the server
                    // for changes starting from append, keyed by the stored update time, and its
                    // LocalContentCallback handles the answer.
                    notifyCatalogLoadFinished2(context, catalogCallback, true);
                    BookInfo id = new BookInfo();
                    id.bookId = TextHelper.concatLong(gid, "");
                    // True when the first stored chapter has status 2 or a non-zero end offset.
                    boolean existsPage = chapter != null && (chapter.getStatus() == 2
                            || chapter.getOffsetEnd() != 0);
                    ChapterTask ctask = new ChapterTask(NovelUtility.parseLongSafe(id.bookId), null);
                    final long loadContentStartTime = System.currentTimeMillis();

                    if (!TextUtils.isEmpty(readerSchemeKey)) {
                        ctask.fromAction = readerSchemeKey;
                    }
                    ctask.callback = new LocalContentCallback(loadContentStartTime, id, null, existsPage, append, context);
                    ctask.updateTime = localCatalogKey;
                    ctask.chapterId = append;
                    ctask.start();
                    return;
                }
            } else {
                localCatalogKey = "";
                operation = 0;
            }
        }

        // Reached when no local catalog could be shown. needReload and forceUpdate are set, then
        // the server load decides between loaded and failed.
        if (catalog == null) {
            needReload = true;
            ReaderUbcReporter.forceUpdate = true;
            loadCatalogFromServer2(readType, gid, localCatalogKey, operation, readerSchemeKey, catalogCallback, isNewFormatRecord);
        }

    }

    /**
     * Posts a ReaderDispatchTask for the catalog and book id through NovelUtils.postTask under the
     * name "novel_writeBookDirectory". loadCatalogFromServer2 skips this call for background
     * loads.
     */
    public static void writeBookDirectory(final CatalogData catalogInfo, final String gid) {
        NovelUtils.postTask(new ReaderDispatchTask(catalogInfo, gid), "novel_writeBookDirectory", 3);
    }




    /**
     * Returns the lowercase hex MD5 of src, using the platform default charset; empty or null
     * input gives "". BigInteger drops leading zeros, so a digest whose first byte is 0x0f gives
     * 31 characters. The timestamp writer and the cache check both use this method, so their
     * tokens compare alike.
     */
    public static String md5Hex(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = src.getBytes();
            instance.update(bytes, 0, bytes.length);
            return new BigInteger(1, instance.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            if (DEBUG) Log.d("DataServiceCallbackImpl", "md5 encode failed!", e);
            return "";
        }
    }

    /**
     * Builds the catalog of the local TXT book named in RewardAdManager's rewardConfig.
     * TxtIndexBuilder indexes the chapters; if any chapter's progress is 26214400 or more, the
     * whole file is re-indexed into 4096-character pieces in the settings index instead. Returns
     * null when there is no rewardConfig or the file is missing. Otherwise the chosen index goes
     * to buildRewardConfig with the book id.
     */
    public static CatalogResponse createTxtCatalog() {
        OnlineBookInfo info = RewardAdManager.getInstance().rewardConfig;
        ChapterIndex resultIndex = null;
        if (info == null) {
            return null;
        }
        String filePath = info.filePath;
        File bookFile = new File(filePath);
        if (!bookFile.exists()) {
            return null;
        }
        ChapterIndex index = TxtIndexBuilder.buildIndex(info.bookId, info.filePath, info.version);
        boolean rebuilt = false;
        if (index != null) {
            int size = index.size();
            int totalRead = 0;
            for (int i = 0; i < size; i++) {
                ChapterProgress temp = index.get(i);
                if (temp != null && temp.progress >= 26214400) {
                    // a chapter this large gets the whole file split into 4096-char pieces instead
                    rebuilt = true;
                    Context context = AppHelper.getAppContext();
                    OnlineBookInfo splitInfo = RewardAdManager.getInstance().rewardConfig;
                    if (splitInfo == null) {
                        break;
                    }
                    String splitPath = splitInfo.filePath;
                    File file = new File(splitPath);
                    if (!file.exists()) {
                        break;
                    }
                    ChapterIndex small = RewardAdManager.getInstance().getSettings();
                    if (small == null) {
                        break;
                    }
                    if (small.size() > 0) {
                        small.clear();
                    }
                    FileInputStream stream = null;
                    BufferedInputStream bufferedStream = null;
                    BufferedReader reader = null;
                    try {
                        // An empty file gets a single entry with all offsets and the length at
                        // zero.
                        if (file.length() <= 0L) {
                            ChapterProgress entry = new ChapterProgress();
                            entry.label = splitInfo.bookId + "_0";
                            entry.index = 0;
                            entry.title = " ";
                            entry.baseOffset = 0;
                            entry.setOffset(0);
                            entry.progress = 0;
                            small.add(entry);
                        } else {
                            String charset = RewardAdManager.getInstance().detectCharset(context, splitPath);
                            stream = new FileInputStream(file);
                            bufferedStream = new BufferedInputStream(stream);
                            reader = new BufferedReader(new InputStreamReader(bufferedStream, charset));
                            char[] buffer = new char[4096];
                            int offset = 0;
                            int chunk = 0;
                            int read;
                            // Each full 4096-character read adds an entry starting at the running
                            // offset, and the first short read adds the last entry and stops. When
                            // every read fills the buffer, 10000 characters give entries at 0
                            // (4096), 4096 (4096) and 8192 (1808). A length that is an exact
                            // multiple of 4096 ends at the -1 read without a short entry.
                            while ((read = reader.read(buffer)) != -1) {
                                totalRead += read;
                                if (read < 4096) {
                                    ChapterProgress last = new ChapterProgress();
                                    last.label = splitInfo.bookId + "_" + chunk;
                                    last.index = chunk;
                                    last.title = " ";
                                    last.baseOffset = offset;
                                    totalRead--;
                                    last.setOffset(offset + read);
                                    last.progress = read;
                                    small.add(last);
                                    break;
                                }
                                ChapterProgress entry = new ChapterProgress();
                                entry.label = splitInfo.bookId + "_" + chunk;
                                entry.index = chunk;
                                entry.title = " ";
                                entry.baseOffset = offset;
                                offset += read;
                                entry.setOffset(offset);
                                entry.progress = read;
                                small.add(entry);
                                chunk++;
                            }
                        }
                        resultIndex = small;
                    } catch (RuntimeException e) {
                        NovelUtils.logException(e);
                    } catch (Exception e) {
                        NovelUtils.logException(e);
                    } finally {
                        try {
                            if (stream != null) {
                                stream.close();
                            }
                            if (bufferedStream != null) {
                                bufferedStream.close();
                            }
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (Exception e) {
                            NovelUtils.logException(e);
                        }
                    }
                    break;
                }
            }
        }
        // Without an oversized chapter, the builder's index is used as is, and it may be null.
        if (!rebuilt) {
            resultIndex = index;
        }
        return RewardAdManager.getInstance().buildRewardConfig(String.valueOf(info.bookId), resultIndex);
    }

    /**
     * The JSON of show_autobuy_setting, buy_info, bonus_info, gid and cid goes into the local
     * named title, which becomes the TaskInfo's last argument; the chapter title is passed second.
     * Inline content is decoded and normalised. CDN content comes from StringCache by content url
     * when present, and otherwise from a fresh fetch.
     */
    public static TaskInfo buildTxtChapter(String token, ChapterInfo chapter, long gid, String cid) {
        String title;
        String body;
        String temp;
        boolean isLoadRawContent;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("show_autobuy_setting", chapter.getReward());
            jsonObject.put("buy_info", chapter.getButtonText());
            jsonObject.put("bonus_info", chapter.getHint());
            jsonObject.put("gid", gid);
            jsonObject.put("cid", cid);
            title = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            title = "";
        }
        if (!chapter.isCdn()) {
            temp = NovelUtility.decodeText(chapter.getContent());
            body = normalizeLineEndings(temp);
            isLoadRawContent = false;
        } else {

            /* step1.尝试拿内存中的缓存 */
            temp = StringCache.getCachedValue(chapter.getContentUrl());
            if (TextUtils.isEmpty(temp)) {
                /* step2.请求CDN */
                String cacheKey = chapter.getCoverUrl();
                chapter.getHeaderText();
                body = NovelGuideUtils.fetchContentRange(chapter.getContentUrl(), cacheKey);
                isLoadRawContent = true;
            } else {
                body = normalizeLineEndings(temp);
                isLoadRawContent = false;
            }

        }

        if (isLoadRawContent) {
            String decoded = NovelUtility.decodeText(body);
            // Only freshly fetched CDN text is shortened. Decoded text of 300 characters keeps its
            // first 240 before line endings are normalised. That shortened body is what
            // StringCache stores, so later cache hits return it too.
            body = normalizeLineEndings(decoded.length() > 240 ? decoded.substring(0, 240) : decoded);

            // step3.put CDN content 2 memory
            StringCache.putCachedValue(chapter.getContentUrl(), body);
        }
        String chapterTitle = chapter.getTitle();
        return new TaskInfo(token, chapterTitle, body, title);
    }


    /**
     * Collapses each run of CR and LF characters into one CRLF and ensures a trailing CRLF, so
     * "a\n\nb" becomes "a\r\nb\r\n" and blank lines disappear. Empty or null input is returned
     * unchanged.
     */
    public static String normalizeLineEndings(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        String normalized = s.replaceAll("[\\r\\n]+", "\r\n");
        return !normalized.endsWith("\r\n") ? TextHelper.concatTwo(normalized, "\r\n") : normalized;
    }

    public static CatalogResponse getCatalog() {
        return catalog;
    }

    /**
     * Replaces the shared catalog and returns the same object it was given.
     */
    public static CatalogResponse setCatalog(CatalogResponse newCatalog) {
        catalog = newCatalog;
        return newCatalog;
    }

    /**
     * Sets the instance's toast gate and returns the value it set.
     */
    public static boolean setAutoBuyEnabled(DataServiceCallbackImpl impl, boolean enabled) {
        impl.autoBuyEnabled = enabled;
        return enabled;
    }

    /**
     * Static bridge that lets code holding an instance call handleContentResult and get its
     * delivered flag.
     */
    public static boolean accessHandleContentResult(DataServiceCallbackImpl impl, BookInfo cb, ChapterInfo result,
                                                    TaskInfo taskInfo, long cid, boolean isBgTask, long gid) {
        return impl.handleContentResult(cb, result, taskInfo, cid, isBgTask, gid);
    }

    public static String accessTrimmedName(DataServiceCallbackImpl impl, PageResult entry) {
        return impl.getTrimmedName(entry);
    }

    public static Context getAppContext(DataServiceCallbackImpl impl) {
        return impl.appContext;
    }

    public static String accessTrimmedValue(DataServiceCallbackImpl impl, PageResult entry) {
        return impl.getTrimmedValue(entry);
    }

    public static String getCurrentChapterId() {
        return currentChapterId;
    }

    /**
     * Returns its argument unchanged.
     */
    public static boolean echoFlag(boolean flag) {
        return flag;
    }

    /**
     * Delegates to Object.clone, which throws CloneNotSupportedException unless the class is
     * Cloneable through one of its interfaces.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
