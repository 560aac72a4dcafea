/*
 * Synchronizes local bookshelf reading state with a SYNC request named shoubaishelfsync. The
 * constructor copies the dao's cloud-sync books into ChapterInfo items. buildRequestParams then
 * turns those items into one JSON "data" parameter that also carries need_preset. getParser
 * returns this object, so the reply comes back to its own parseResponse. parseResponse builds an
 * OnlineBookInfo for each returned item, filling the same OnlineBookInfo fields the constructor
 * reads (currentChapter, createTime, fileSize, chapterCount, chapterProgress, extraInfo,
 * cacheKey). While parsing it also saves book types and temp free deadlines, and it gathers preset
 * books into the card's extraItems.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.DeleteSearchBoxDownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.record.ReadRecordManager;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the request and its ResponseParser, so request building and response parsing share
 * this one instance.
 */
public class NovelCloudSyncTask extends BaseRequest<CardInfo> implements ResponseParser {
    /**
     * Sent as need_preset, 1 when true and 0 when false.
     */
    public boolean needPreset;
    /**
     * Filled once in the constructor. Later changes to the dao's data do not reach a request built
     * from this instance.
     */
    public final List<ChapterInfo> localItems;

    public NovelCloudSyncTask(boolean needPreset) {
        super("shoubaishelfsync", RequestType.SYNC);
        this.needPreset = false;
        AppHelper.getAppContext();
        ArrayList<OnlineBookInfo> onlineBooks = BookDownloadDao.getInstance().listCloudSyncBooks();
        ArrayList items = new ArrayList();
        for (OnlineBookInfo onlineBookInfo : onlineBooks) {
            // Null entries from the dao list leave chapterInfo null and are skipped below.
            ChapterInfo chapterInfo = null;
            if (onlineBookInfo != null) {
                chapterInfo = new ChapterInfo();
                chapterInfo.bookId = String.valueOf(onlineBookInfo.novelId);
                chapterInfo.chapterId = onlineBookInfo.chapterId;
                String currentChapter = onlineBookInfo.currentChapter;
                // the stored value is either plain chapter title or web params JSON holding the title
                if (!TextUtils.isEmpty(currentChapter)) {
                    try {
                        // category keeps the raw stored text even when it is not JSON.
                        // buildRequestParams sends it as web_params and reads hijack_chapter_id
                        // from it.
                        chapterInfo.category = currentChapter;
                        // JSON text here comes from parseResponse, which adds
                        // hijack_current_chapter_title and hijack_chapter_id to the server's
                        // web_params. A JSON value without a title yields an empty chapterName
                        // rather than the raw JSON.
                        JSONObject json = new JSONObject(currentChapter);
                        String chapterTitle = json.optString("hijack_current_chapter_title", "");
                        if (!TextUtils.isEmpty(chapterTitle)) {
                            chapterInfo.chapterName = chapterTitle;
                        } else {
                            chapterInfo.chapterName = "";
                        }
                    } catch (JSONException e) {
                        NovelLog.logStackTrace("NovelSchemeCloudSyncTask");
                        chapterInfo.chapterName = currentChapter;
                    }
                } else {
                    chapterInfo.chapterName = currentChapter;
                }
                // These ChapterInfo slots carry values under other names. updateTime is sent as
                // should_show_new, fileSize as last_read_time, bookName as chapter_progress, title
                // as operate_status and chapterSize as operate_time.
                chapterInfo.updateTime = "" + onlineBookInfo.chapterCount;
                // Undoes the *1000 in parseResponse with integer division, so a createTime of 5999
                // ms is sent as 5.
                chapterInfo.fileSize = onlineBookInfo.createTime / 1000L;
                chapterInfo.bookName = "" + onlineBookInfo.chapterProgress;
                chapterInfo.title = onlineBookInfo.extraInfo;
                chapterInfo.chapterSize = onlineBookInfo.fileSize / 1000L;
                // parseResponse stores BookShelfSync.buildBookKey of last_read_chapter_index in
                // cacheKey. Here it is parsed back into a number.
                chapterInfo.chapterIndex = BookShelfSync.parseVersionNumber(onlineBookInfo.cacheKey);
            }
            if (chapterInfo != null) {
                items.add(chapterInfo);
            }
        }
        this.localItems = items;
        this.needPreset = needPreset;
    }

    @Override
    public List<NameValuePair<?>> buildRequestParams() {
        String str;
        // Exactly one parameter, "data", is ever added.
        ArrayList params = new ArrayList(1);
        JSONObject root = new JSONObject();
        JSONArray infos = new JSONArray();
        try {
            List<ChapterInfo> list = this.localItems;
            // A null or empty snapshot skips the per-book loop entirely.
            if (list != null && !list.isEmpty()) {
                for (ChapterInfo chapterInfo : this.localItems) {
                    JSONObject info = new JSONObject();
                    info.put("gid", chapterInfo.bookId);
                    info.put("last_read_chapter_id", chapterInfo.chapterId);
                    String category = chapterInfo.getCategory();
                    if (!TextUtils.isEmpty(category)) {
                        try {
                            // A hijack_chapter_id inside the web params replaces the stored
                            // chapterId as last_read_chapter_id.
                            String chapterId = new JSONObject(category).optString("hijack_chapter_id", "");
                            if (!TextUtils.isEmpty(chapterId)) {
                                info.put("last_read_chapter_id", chapterId);
                            }
                        } catch (JSONException e) {
                            // Not JSON, so the stored chapterId is kept.
                            NovelLog.logStackTrace("NovelSchemeCloudSyncTask");
                        }
                    }
                    info.put("last_read_chapter_name", chapterInfo.chapterName);
                    info.put("last_read_chapter_index", chapterInfo.chapterIndex);
                    info.put("should_show_new", chapterInfo.updateTime);
                    info.put("last_read_time", chapterInfo.fileSize);
                    info.put("chapter_progress", chapterInfo.bookName);
                    info.put("operate_status", chapterInfo.getTitle());
                    info.put("operate_time", chapterInfo.chapterSize);
                    // The constructor never assigns author, so this sends whatever value
                    // ChapterInfo holds by default.
                    info.put("book_progress", chapterInfo.author);
                    info.put("web_params", chapterInfo.getCategory());
                    // A book counts as preset only when its saved temp free time is positive.
                    // parseResponse saves -1 when the server's deadline is 0 or missing, so such
                    // books report false.
                    boolean isPreset = ShelfManager.getInstance().getTempFreeTime(NovelUtility.parseLongSafe(chapterInfo.bookId)) > 0;
                    info.put("is_preset", isPreset);
                    infos.put(info);
                    NovelLog.logDebug("NovelCloudSync", "NovelCloudSyncTask postdata- gid:" + chapterInfo.bookId + " operate_status:" + chapterInfo.getTitle() + " ispreset:" + isPreset);
                }
                root.put("infos", infos);
            } else {
                // With org.json, putting null removes the key, so an empty snapshot sends a body
                // without "infos".
                root.put("infos", null);
            }
            root.put("need_preset", this.needPreset ? 1 : 0);
            str = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure still sends the "data" parameter, with an empty string as its value.
            str = "";
        }
        params.add(new NameValuePair("data", str));
        return params;
    }

    @Override
    public Object parseResponse(ApiResponse apiResponse, RequestOptions2 options) {
        JSONObject novelObject;
        JSONArray presetArray;
        CardInfo result = null;
        // A null apiResponse or options makes the method return null without reading anything.
        if (apiResponse != null && options != null) {
            CardInfo cardInfo = new CardInfo();
            ArrayList<OnlineBookInfo> presetBooks = new ArrayList<>();
            JSONObject data = apiResponse.data;
            // preset books are delivered under novel.shoubaishelfsync.preset
            if (!(data == null || (novelObject = data.optJSONObject("novel")) == null || (novelObject = novelObject.optJSONObject("shoubaishelfsync")) == null || (presetArray = novelObject.optJSONArray("preset")) == null)) {
                for (int i = 0; i < presetArray.length(); i++) {
                    try {
                        // A bad element is logged and skipped, and the remaining elements are
                        // still parsed.
                        OnlineBookInfo presetInfo = ShelfGetRequest.parseBookObject((JSONObject) presetArray.get(i));
                        if (presetInfo != null) {
                            presetBooks.add(presetInfo);
                        }
                    } catch (Exception e) {
                        NovelLog.printStackTrace(e);
                    }
                }
                cardInfo.extraItems = presetBooks;
            }
            List<JSONObject> list = options.items;
            // A null item list also returns null, even if preset books were parsed above.
            if (list != null) {
                // The branch depends on both values. Code 0 with no items queues
                // DeleteSearchBoxDownloadTask and returns null, dropping any parsed presets. A
                // nonzero code with no items takes the else branch and returns a card with an
                // empty items list.
                if (apiResponse.code == 0 && list.size() == 0) {
                    AppHelper.getAppContext();
                    List<OnlineBookInfo> records = ReadRecordManager.queryAllRecords();
                    BookDownloadDao dao = BookDownloadDao.getInstance();
                    // The dao is marked changed before the clear task is queued.
                    dao.dirty = true;
                    // The task is handed to runDbTask rather than run inline, and no callback is
                    // passed.
                    dao.runDbTask(new DeleteSearchBoxDownloadTask(dao), null);
                    if (records.size() > 0) {
                        Set ids = new HashSet();
                        for (OnlineBookInfo record : records) {
                            ids.add(Long.valueOf(record.novelId));
                        }
                    }
                } else {
                    ArrayList parsedBooks = new ArrayList();
                    for (JSONObject item : list) {
                        NovelLog.logDebug("NovelCloudSync", "NovelCloudSyncTask: parse novel from sync" + item.toString());
                        OnlineBookInfo book = new OnlineBookInfo();
                        try {
                            long novelId = NovelUtility.parseLongSafe(item.optString("gid"));
                            String author = item.optString("author");
                            String latestChapter = item.optString("book_new_chapter_name");
                            long updateTime = NovelUtility.parseLongSafe(item.optString("book_update_time"));
                            String novelName = item.optString("bookname");
                            // Fallback values apply when a field fails to parse: contentType 1,
                            // progress -1.0f and shouldShowNew 0.
                            int contentType = 1;
                            try {
                                contentType = Integer.parseInt(item.optString("content_type"));
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", "parse cloud contentType error" + e.getMessage());
                            }
                            // The book type is saved before the rest of the item is read, so it
                            // persists even if a later step throws.
                            NovelPrefs.putBookType("" + novelId, item.optString("book_type"));
                            String coverUrl = item.optString("cover_url");
                            String lastReadChapterId = item.optString("last_read_chapter_id");
                            String lastReadChapterName = item.optString("last_read_chapter_name");
                            long lastReadTime = NovelUtility.parseLongSafe(item.optString("last_read_time"));
                            float progress = -1.0f;
                            try {
                                progress = Float.parseFloat(item.optString("chapter_progress"));
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", "parse cloud readProgress error" + e.getMessage());
                            }
                            int shouldShowNew = 0;
                            try {
                                shouldShowNew = Integer.parseInt(item.optString("should_show_new"));
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", "parse cloud shouldShowNew error" + e.getMessage());
                            }
                            String operateStatus = item.optString("operate_status");
                            long operateTime = item.optLong("operate_time");
                            // The deadline is converted from seconds to milliseconds, so 120
                            // becomes 120000. A missing key gives 0 through optLong, which is
                            // saved as -1.
                            long freeDeadline = item.optLong("temp_free_deadline") * 1000L;
                            if (freeDeadline == 0L) {
                                freeDeadline = -1L;
                            }
                            ShelfManager.getInstance().saveTempFreeTime(novelId, freeDeadline);
                            String chapterIndex = BookShelfSync.buildBookKey(item.optLong("last_read_chapter_index"));
                            String webParams = item.optString("web_params", "");
                            // The title is always written into valid web params, and the chapter
                            // id only when it is non-empty. The constructor and buildRequestParams
                            // read both keys back. Non-JSON or empty web params leave
                            // currentChapter as the plain chapter name.
                            if (!TextUtils.isEmpty(webParams)) {
                                try {
                                    JSONObject webParamsObject = new JSONObject(webParams);
                                    webParamsObject.put("hijack_current_chapter_title", lastReadChapterName);
                                    if (!TextUtils.isEmpty(lastReadChapterId)) {
                                        webParamsObject.put("hijack_chapter_id", lastReadChapterId);
                                    }
                                    book.currentChapter = webParamsObject.toString();
                                } catch (Exception ignored) {
                                    book.currentChapter = lastReadChapterName;
                                }
                            } else {
                                book.currentChapter = lastReadChapterName;
                            }
                            book.novelId = novelId;
                            book.author = author;
                            book.latestChapter = latestChapter;
                            book.updateTime = updateTime;
                            book.novelName = novelName;
                            book.contentType = contentType;
                            book.coverUrl = coverUrl;
                            // The seconds-to-milliseconds conversion reverses the division by 1000
                            // that the constructor applies to createTime and fileSize.
                            book.createTime = lastReadTime * 1000L;
                            book.chapterCount = shouldShowNew;
                            book.flag = NovelUtility.getUid();
                            book.extraInfo = operateStatus;
                            book.fileSize = operateTime * 1000L;
                            book.sourceName = lastReadChapterId;
                            book.chapterProgress = progress;
                            book.cacheKey = chapterIndex;
                        } catch (Exception e) {
                            NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", "parse cloud sync data error" + e.getMessage());
                        }
                        if (BaseRequest.DEBUG) {
                            Log.d("NovelSchemeCloudSyncTask", book.toString());
                        }
                        // Every parsed book is stamped with the response's responseTime.
                        book.responseTime = apiResponse.responseTime;
                        parsedBooks.add(book);
                    }
                    // The same card that may already hold preset books in extraItems is returned
                    // with the parsed list as items.
                    result = cardInfo;
                    result.items = parsedBooks;
                }
            }
        }
        return result;
    }

    /**
     * Returns this instance, so responses to this request are parsed by parseResponse above.
     */
    @Override
    public ResponseParser<CardInfo> getParser() {
        return this;
    }
}
