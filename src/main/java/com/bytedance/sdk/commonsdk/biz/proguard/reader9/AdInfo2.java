/*
 * Keeps a reader's book data in memory and requests it from the server. Catalogs and chapter
 * extras are cached per numeric book id, and chapters per chapter name, all in concurrent maps.
 * Each fetch builds a JSON body and posts it through NovelGuideUtils.postJson, passing one object
 * that receives the parsed result and one that handles errors. Catalog reads try the in-memory map
 * first, then a locally saved catalog file. fetchChapterExtra stores what it receives in
 * chapterExtraCache, and getLocalChapterExtra and getCurrentChapterExtra read it back without any
 * network call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.response.BookResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.response.ChapterResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.response.ReaderConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.preload.PreloadConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import reader.chapter.model.ChapterInfo;

public class AdInfo2 {
    public boolean preloading = false;
    public boolean cacheEnabled = false;
    /**
     * When this book is marked hijacked, fetchChapterExtra identifies it by author and query
     * instead of by gid; getCurrentChapterExtra returns null while it is null.
     */
    public BookInfo bookInfo;
    public int retryCount = 1;
    /**
     * Keyed by the numeric book id; written by putCatalogCache and by getCatalog when the file
     * fallback finds a catalog.
     */
    public ConcurrentHashMap<Long, ReaderConfigResponse> catalogCache = new ConcurrentHashMap<>();
    /**
     * Written only through putChapterExtraCache, which skips negative ids and null values.
     */
    public ConcurrentHashMap<Long, ChapterExtra> chapterExtraCache = new ConcurrentHashMap<>();
    /**
     * Replaced on every preloadChapter call, even when preloading is disabled.
     */
    public ReaderLoadContext loadContext;
    public TaskInfo currentChapter;
    /**
     * Keyed by chapter name, filled by cacheChapter; getChapterById looks up by that key and
     * getChapterByIndex2 scans the values.
     */
    public ConcurrentHashMap<String, TaskInfo> chapterCache = new ConcurrentHashMap<>();

    /**
     * 下载某章内容
     *
     * @param bookInfo 书本信息
     * @param chapter  章节信息
     * @param callback 回调
     */
    public void fetchChapterContent(final BookInfo bookInfo, final TaskInfo chapter, final ResultCallback<TaskInfo> callback) {
        // Used as "gid" in the request body, so the book id string must parse to the server's
        // numeric id.
        long gid = NovelUtility.parseLongSafe(bookInfo.bookId);

        // With no report info, cid stays null; org.json's put with a null value removes the key,
        // so the body then carries only gid.
        String appName = null;
        final ReportInfo reportInfo = chapter.info;
        if (reportInfo != null) {
            appName = reportInfo.appName;
        }
        JSONObject jSONObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // already set.
        try {
            jSONObject.put("gid", gid);
            jSONObject.put("cid", appName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelLog.logDebug("ReaderDataRepository", "NovelHttpManagerKt.request");
        final String finalCid = appName;
        // finalCid and the chapter are handed to the result callback together, so the response can
        // be matched to the chapter that asked for it.
        NovelGuideUtils.postJson("piratedcontent", RequestType.PIRATED_CONTENT, jSONObject, BookResponse.class, new ChapterLoadCallback(this, callback, finalCid, chapter), new ChapterLoadErrorHandler(this, callback));
    }

    public void fetchChapterExtra(final long gid, final ResultCallback<ChapterExtra> callback) {
        final JSONObject jSONObject = new JSONObject();
        try {

            jSONObject.put("gid", gid);
            // Asks for three kinds of extra data in one request, separated by pipes.
            jSONObject.put("infos", "adbanner|popup|ttsad");
            // For a hijacked book, gid is overwritten with an empty string and the book is
            // described by author and query, with the "hijack" action and the cache key as
            // hijackSlog.
            if (bookInfo != null && bookInfo.hijacked) {
                jSONObject.put("gid", "");
                jSONObject.put("author", bookInfo.author);
                jSONObject.put("query", bookInfo.query);
                jSONObject.put("fromaction", "hijack");
                jSONObject.put("hijackSlog", NovelUtility.getCacheKey());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelGuideUtils.postJson("piratedcontentextra", RequestType.PIRATED_CONTENT_EXTRA, jSONObject, ReaderConfig.class, new RequestCallback() {
            @Override
            public void onResult(Object result) {
                ReaderConfig chapterExtraApiResult = (ReaderConfig) result;
                ChapterExtra chapterExtra;
                // A null result or a null dataset reports a false show state and fails with code
                // 2; nothing is cached in that case.
                if (chapterExtraApiResult == null || chapterExtraApiResult.getDataset() == null) {
                    HypertextAdManager.getInstance().reportShowState(false);
                    callback.onError(2, "server return chapterExtraApiResult is null");
                    return;
                }
                NovelLog.logDebug("ReaderDataRepository", "load server ChapterExtra success");
                chapterExtra = chapterExtraApiResult.getDataset().toModel();
                // Caching happens before the callback, so a callback that reads the extra back for
                // the same gid finds it in the map.
                AdInfo2.this.putChapterExtraCache(gid, chapterExtra);
                HypertextAdManager.getInstance().reportShowState(true);
                callback.onResult(chapterExtra);
            }
        }, new ChapterErrorCallback(this, callback));
    }

    /**
     * Finds a cached chapter by comparing each chapter's retries field to index. A negative index
     * or an empty cache returns null. ConcurrentHashMap iteration order is unspecified, so when
     * two chapters share an index either one may be returned.
     */
    public TaskInfo getChapterByIndex2(int index) {
        TaskInfo chapter = null;
        if (index < 0) {
            return null;
        }
        if (index >= 0 && this.chapterCache.size() != 0) {
            Iterator<Map.Entry<String, TaskInfo>> iteratorWrit = this.chapterCache.entrySet().iterator();
            while (true) {
                if (!iteratorWrit.hasNext()) {
                    break;
                }
                TaskInfo chapterF = iteratorWrit.next().getValue();
                if (chapterF != null && chapterF.retries == index) {
                    chapter = chapterF;
                    break;
                }
            }
            // The match, or null when none was found, is returned either way; only a match is
            // logged.
            if (chapter != null) {
                NovelLog.logDebug("ReaderDataRepository", "getChapterFromMemoryCache success by chapterIndex" + index);
                return chapter;
            }
        }
        return chapter;
    }

    /**
     * Replaces loadContext and clears preloading first. With preloading disabled it only records a
     * non-empty chapter name and returns. Otherwise it sends "getContent" with the chapter name
     * and {"preloadChapter":false}, because shouldPreload is never changed.
     */
    public void preloadChapter(TaskInfo chapter, int currentChapterIndex, ResultCallback<TaskInfo> callback) {
        boolean shouldPreload = false;
        this.loadContext = new ReaderLoadContext(this, chapter, callback);
        this.preloading = false;
        if (!PreloadConfig.preloadEnabled) {
            if (!(chapter == null || TextUtils.isEmpty(chapter.name))) {
                PreloadConfig.preloadChapterName = chapter.name;
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("preloadChapter", shouldPreload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PiratedNovelBridge.getInstance().handleAction("getContent", chapter.name, json.toString());
    }

    /**
     * Sends book metadata to ask for a gid; the callback objects receive the parsed
     * PiratedNovelInfo or the error.
     */
    public void requestHijackGid(String bookName, String cpName, String author, String category, String coverImage, final ChapterCallback callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The same time value goes into req_time and into the signed text, so the server can
            // check one against the other; for time 1000 the sign is the md5 hex of the fixed
            // prefix followed by "1000".
            long time = System.currentTimeMillis();
            jSONObject.put("book_name", bookName);
            jSONObject.put("cp_name", cpName);
            jSONObject.put("author", author);
            jSONObject.put("category", category);
            jSONObject.put("cover_image", coverImage);
            jSONObject.put("req_time", time);
            jSONObject.put("hijackSlog", NovelUtility.getCacheKey());
            jSONObject.put("sign", NetworkUtils2.md5Hex(("SIGN_SALT_PLACEHOLDER_" + time).getBytes(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelGuideUtils.postJson("hijackgid", RequestType.HIJACK_GID, jSONObject, PiratedNovelInfo.class, new HijackGidCallback(this, callback), new HijackIdErrorHandler(this, callback));
    }

    /**
     * A negative parsed id returns null without a lookup; otherwise this returns the cached extra
     * or null, and never calls the server.
     */
    public ChapterExtra getLocalChapterExtra(BookInfo info) {
        long gid = NovelUtility.parseLongSafe(info.bookId);
        if (gid < 0) {
            return null;
        }
        ChapterExtra chapterExtra = this.chapterExtraCache.get(gid);
        if (chapterExtra != null) {
            NovelLog.logDebug("ReaderDataRepository", "loadChapterExtraInfoFromLocal success");
        }
        return chapterExtra;
    }

    public CatalogResponse getCatalogResponse(BookInfo info) {
        long gid = NovelUtility.parseLongSafe(info.bookId);
        // Needs an id strictly above zero, unlike getLocalChapterExtra, which accepts zero;
        // getCatalog may fall back to the saved file.
        return gid > 0 ? NovelUtility.transferCatalog(getCatalog(gid)) : null;
    }

    /**
     * Chapters with a null or empty name are ignored, and a chapter with the same name replaces
     * the earlier one.
     */
    public void cacheChapter(TaskInfo chapter) {
        if (chapter != null && !TextUtils.isEmpty(chapter.name)) {
            this.chapterCache.put(chapter.name, chapter);
        }
    }

    // The parameter is not used.
    public AdInfo2(ChapterListCallback chapterListCallback) {}

    /**
     * Static entry point that only delegates to fetchContentRangeFor on the given repository.
     */
    public static String requestChapterContent(AdInfo2 repository, ChapterInfo chapter) {
        return repository.fetchContentRangeFor(chapter);
    }

    /**
     * 拿到网站章节数据后生成Catalog，只有传入的章节有数据，前后各补500个空章节
     *
     * @param gid      小说gid
     * @param bookInfo 小说信息
     * @param chapter  章节
     */
    public void buildCatalogFromWebsite(long gid, BookInfo bookInfo, final ChapterItem2 chapter) {
        NovelLog.logDebug("ReaderDataRepository", "loadCatalogFromPiratedWebSite");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds 1001 items: 500 empty free items, the given chapter at position 500, then 500
        // more, so the real chapter sits in the middle of a padded list.
        List<ChapterItem2> chapters = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            ChapterItem2 titem = new ChapterItem2();
            titem.setFree("1");
            chapters.add(titem);
        }
        chapters.add(chapter);
        for (int i = 0; i < 500; i++) {
            ChapterItem2 titem = new ChapterItem2();
            titem.setFree("1");
            chapters.add(titem);
        }
        // Marked optimized and tagged with the gid string, then cached, so a later getCatalog(gid)
        // returns this padded catalog instead of reading a file.
        ReaderConfigResponse catalog = new ReaderConfigResponse();
        catalog.setOptimized(true);
        catalog.setItems(chapters);
        catalog.setBookId(String.valueOf(gid));
        putCatalogCache(catalog);
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    /**
     * The map key is parsed from onStop() rather than passed in; a parsed value below zero leaves
     * the map unchanged, and an equal key replaces the earlier catalog.
     */
    public void putCatalogCache(ReaderConfigResponse readerCatalogResponse) {
        long gid3 = NovelUtility.parseLongSafe(readerCatalogResponse.onStop());
        if (gid3 >= 0) {
            this.catalogCache.put(gid3, readerCatalogResponse);
        }
    }

    /**
     * Looks up chapterCache, whose keys are chapter names, so chapterId must equal the name used
     * by cacheChapter; null or empty returns null.
     */
    public TaskInfo getChapterById(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        TaskInfo taskInfo = this.chapterCache.get(chapterId);
        if (taskInfo != null) {
            NovelLog.logDebug("ReaderDataRepository", "getChapterFromMemoryCache success: by chapterId" + chapterId);
            return taskInfo;
        }
        return taskInfo;
    }

    /**
     * Negative ids and null extras are dropped silently.
     */
    public final void putChapterExtraCache(long gid, ChapterExtra chapterExtra) {
        if (gid >= 0 && chapterExtra != null) {
            this.chapterExtraCache.put(Long.valueOf(gid), chapterExtra);
        }
    }

    /**
     * Writes the converted catalog to local storage under the id from onStop() and returns the
     * save result; catalogCache is not touched.
     */
    public final boolean saveCatalog(ReaderConfigResponse catalog) {
        return NovelUtility.saveCatalogInternal(NovelUtility.toCatalogData(catalog), catalog.onStop());
    }

    /**
     * 下载某本书的章节目录
     *
     * @param gid      小说gid
     * @param callback 回调
     */
    public void loadCatalogFromServer(final long gid, final ResultCallback<CatalogResponse> callback) {
        // Posts only the gid; the result callback also receives gid so that it can tie the chapter
        // list to this book.
        NovelLog.logDebug("ReaderDataRepository", "loadCatalogFromServer");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelGuideUtils.postJson("piratedchapter", RequestType.PIRATED_CHAPTER, jSONObject, ChapterResponse.class, new ChapterListCallback(this, callback, gid), new ChapterListErrorCallback(this, callback));
    }

    public TaskInfo getChapterByIdSafe2(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        return getChapterById(chapterId);
    }

    /**
     * 获取章节目录
     */
    public ReaderConfigResponse getCatalog(long gid) {
        // Checks memory first. On a miss it loads the saved catalog file for the gid string and
        // caches only a non-null result, so a book with no file is tried again from disk on every
        // call and returns null.
        ReaderConfigResponse readerCatalogResponse = this.catalogCache.get(gid);
        if (readerCatalogResponse == null) {
            readerCatalogResponse = NovelUtility.toReaderConfigResponse(NovelUtility.loadCatalog(String.valueOf(gid)));
            NovelLog.logDebug("ReaderDataRepository", "getCatalogFromLocalCatalogFile");
            if (readerCatalogResponse != null) {
                this.catalogCache.put(gid, readerCatalogResponse);
            }
        }
        return readerCatalogResponse;
    }

    public final String fetchContentRangeFor(ChapterInfo chapter) {
        // Logs the header text and title before the fetch.
        NovelLog.logDebug("ReaderDataRepository", TextHelper.newBuilderOf("loadChapterContentFromServer").append(chapter.getHeaderText()).append("-").append(chapter.getTitle()).toString());
        // As for every CDN chapter: the content url, with the byte range the chapter carries in
        // its cover url field.
        String range = chapter.getCoverUrl();
        chapter.getHeaderText();
        return NovelGuideUtils.fetchContentRange(chapter.getContentUrl(), range);
    }

    /**
     * Reads the extra for the book currently set on this repository, from memory only.
     */
    public ChapterExtra getCurrentChapterExtra() {
        if (this.bookInfo == null) {
            return null;
        }
        return getLocalChapterExtra(this.bookInfo);
    }

    /**
     * An empty chapterId or a negative bookId returns without calling the callback at all. Unlike
     * fetchChapterContent, cid here is the given chapter id, and that id goes to the result
     * callback.
     */
    public void fetchChapterContentById(long bookId, String chapterId, ResultCallback<TaskInfo> callback) {
        if (!TextUtils.isEmpty(chapterId) && bookId >= 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", bookId);
                jsonObject.put("cid", chapterId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NovelLog.logDebug("ReaderDataRepository", "NovelHttpManagerKt.request");
            NovelGuideUtils.postJson("piratedcontent", RequestType.PIRATED_CONTENT, jsonObject, BookResponse.class, new ServerChapterCallback(this, callback, chapterId), new ChapterFromServerErrorCallback(this, callback));
        }
    }
}
