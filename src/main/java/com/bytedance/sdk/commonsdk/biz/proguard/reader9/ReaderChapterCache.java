/*
 * Process-wide in-memory store of chapter entries keyed by chapter id, with helpers that fill it,
 * trim it and prefetch neighbouring chapters. Entries point to neighbours through title (next id)
 * and url (previous id), which preloadAdjacent walks to pick at most one id in each direction.
 * preloadChapter then throttles each id through lastPreloadTime before asking the bridge for
 * content. Hijack ids live in a map and are also written into the stored download record, and
 * reportCacheInfo sends dataType and cacheData, as set by callers, to the web layer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import reader.chapter.model.ChapterInfo;

public class ReaderChapterCache {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ReaderChapterCache instance;

    /** 上报的数据类型，为 2 时 cacheData 为章节对象 */
    public int dataType;

    /** 上报的缓存数据 */
    public Object cacheData;

    /**
     * Minimum gap in milliseconds between two preload requests for one id.
     */
    public long preloadIntervalMs = 1000L;

    public TaskInfo currentEntry;

    /**
     * A ConcurrentHashMap, so clearByIndex can remove entries while iterating without a
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, TaskInfo> entryMap = new ConcurrentHashMap<>();

    /**
     * Time of the last preload request per chapter id; this class never removes entries from it.
     */
    public ConcurrentHashMap<String, Long> lastPreloadTime = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, String> hijackIds = new ConcurrentHashMap<>();

    public String cacheKey;
    public String chapterId;
    public String lastChapterId;

    public static ReaderChapterCache getInstance() {
        if (instance == null) {
            synchronized (ReaderChapterCache.class) {
                if (instance == null) {
                    instance = new ReaderChapterCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty id, and also on a plain miss.
     */
    public TaskInfo getFromMemoryCache(String chapterId) {
        if (TextUtils.isEmpty(chapterId) || entryMap == null) {
            return null;
        }
        return entryMap.get(chapterId);
    }

    /**
     * Entries without a name are skipped because the name is the key; a later entry with the same
     * name replaces the earlier one.
     */
    public void putInMemoryCache(TaskInfo entry) {
        if (entry != null && !TextUtils.isEmpty(entry.name)) {
            entryMap.put(entry.name, entry);
        }
    }

    /** Drops the reply cached under this chapter id; an empty id is a no-op. */
    public void clearByKey(String chapterId) {
        if (!TextUtils.isEmpty(chapterId)) {
            entryMap.remove(chapterId);
        }
    }

    /** Drops every cached reply of this chapter index (a TaskInfo keeps its index in retries). */
    public void clearByIndex(int chapterIndex) {
        for (java.util.Map.Entry<String, TaskInfo> entry : entryMap.entrySet()) {
            if (entry.getValue().retries == chapterIndex) {
                entryMap.remove(entry.getKey());
            }
        }
    }

    /**
     * Keeps only this id's entry and forgets currentEntry; if the id is not cached, the cache ends
     * up empty, while an empty id leaves everything untouched.
     */
    public void retainSingleEntry(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }

        // Read before clearing, otherwise the survivor would already be gone.
        TaskInfo current = entryMap.get(chapterId);
        currentEntry = null;

        if (entryMap != null) {
            entryMap.clear();
        }

        if (current != null) {
            entryMap.put(chapterId, current);
        }
    }

    /**
     * Caches the chapter under its header text if absent, building the entry from currentEntry
     * when set or else with "1"; if building throws, cached stays null and putInMemoryCache
     * ignores it, so nothing is stored.
     */
    public void loadChapterToCache(ChapterInfo chapter) {
        TaskInfo cached = getFromMemoryCache(chapter.getHeaderText());

        if (null == cached) {
            TaskInfo current = getInstance().currentEntry;

            try {
                if (current != null) {
                    cached = NovelUtility.buildPayInfoFromOrder(current, chapter);
                } else {
                    cached = NovelUtility.buildPayInfo("1", chapter);
                }
            } catch (Exception e) {
                NovelLog.logInfo("updateChapterToMemoryCache", e.toString());
            }

            putInMemoryCache(cached);
        }
    }

    public void preloadAdjacent(String chapterId) {

        // With no id given, the executor's current book chapter is used; if that is also empty,
        // every lookup below returns null and nothing is preloaded.
        if (TextUtils.isEmpty(chapterId)) {
            BookInfo book = ReaderExecutorHolder.executor.bookInfo;
            if (book != null) {
                chapterId = book.chapterId;
            }
        }

        // 当前章节不在内存缓存中时不做预加载
        if (!TextUtils.isEmpty(chapterId)) {
            if (getFromMemoryCache(chapterId) == null) {
                return;
            }
        }

        // 向后最多看两章，找到第一个未缓存的章节
        TaskInfo currentEntry = getFromMemoryCache(chapterId);
        String nextChapterId = null;
        // Example: A's title is B; if B is missing, B is preloaded; if B is cached with title C
        // and C is missing, C is preloaded; if both are cached, nothing forward is requested.
        if (currentEntry != null) {
            TaskInfo nextEntry = getFromMemoryCache(currentEntry.title);
            if (nextEntry == null) {
                nextChapterId = currentEntry.title;
            } else {
                TaskInfo nextNextEntry = getFromMemoryCache(nextEntry.title);
                if (nextNextEntry == null) {
                    nextChapterId = nextEntry.title;
                }
            }
        }

        String prevChapterId = null;
        TaskInfo currentEntry2 = getFromMemoryCache(chapterId);
        // Backwards only the direct previous id is checked, not two steps.
        if (currentEntry2 != null) {
            TaskInfo prevEntry = getFromMemoryCache(currentEntry2.url);
            if (prevEntry == null) {
                prevChapterId = currentEntry2.url;
            }
        }
        
        if (!TextUtils.isEmpty(nextChapterId)) {
            preloadChapter(nextChapterId);
        }
        if (!TextUtils.isEmpty(prevChapterId)) {
            preloadChapter(prevChapterId);
        }
    }

    public final void preloadChapter(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }

        if (entryMap != null && entryMap.containsKey(chapterId)) {
            return;
        }

        // 同一章节在间隔时间内只请求一次
        Long lastTime = lastPreloadTime.get(chapterId);
        // Example with 1000 ms: last request at t, so a call at t+999 returns here and one at
        // t+1000 goes on.
        if (lastTime != null && System.currentTimeMillis() - lastTime < preloadIntervalMs) {
            return;
        }

        // Stamped before the network check, so an offline attempt also blocks retries for the
        // whole interval.
        lastPreloadTime.put(chapterId, System.currentTimeMillis());

        JSONObject extra = new JSONObject();
        try {
            extra.put("preloadChapter", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppHelper.getAppContext();
        if (NetworkUtils2.isNetworkConnected()) {
            PiratedNovelBridge.getInstance().handleAction("getContent", chapterId, extra.toString());
        }
    }

    /**
     * The map is updated first, so the id is kept in memory even if the record update fails; the
     * id must parse as a long, and a non-numeric id, bad currentChapter JSON or other failure is
     * only logged.
     */
    public void markHijackId(String chapterId, String hijackId) {
        hijackIds.put(chapterId, hijackId);
        try {
            OnlineBookInfo book = BookDownloadDao.getInstance().findById(Long.parseLong(chapterId));
            if (book != null) {
                JSONObject json = new JSONObject(book.currentChapter);
                json.put("hijackid", hijackId);
                book.currentChapter = json.toString();
                BookDownloadDao.getInstance().insertRecordAsync(book);
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    public void reportCacheInfo() {
        // cacheData must be non-null here or toString throws; a negative dataType skips the
        // report.
        if (dataType >= 0 && !TextUtils.isEmpty(cacheData.toString())) {

            Object reportData = null;
            // For type 2 only a ChapterInfo becomes a cid/content/title map; any other object
            // leaves reportData null, and that null is still sent.
            if (dataType == 2) {
                try {
                    if (cacheData instanceof ChapterInfo) {
                        ChapterInfo chapter = (ChapterInfo) cacheData;
                        Map<String, Object> json = new HashMap<>();
                        json.put("cid", chapter.getHeaderText());
                        json.put("content", chapter.getContent());
                        json.put("title", chapter.getTitle());
                        reportData = json;
                    }
                } catch (Exception exception) {
                    NovelLog.logErrorMessage(exception.toString());
                }
            } else {
                // Other non-negative types send cacheData as it is.
                reportData = cacheData;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("dataType", dataType);
            map.put("cacheData", reportData);
            ReaderHelper.handleWebEvent("updatePiratedReaderCacheInfo", new JsonParser().toJson(map));
        }
    }
}
