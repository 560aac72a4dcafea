/*
 * Fetches the book shelf with a GET "shelfget" request and parses the reply into a CardInfo.
 * buildParams sends the preset flag, the last sync time from the "NOVEL_SP_BOOK_SHELF" prefs and
 * an optional action, and parseResponse writes the server's new "synctime" back to the same key,
 * so each fetch carries the time stored by the previous reply. parseResponse reads novel.shelfget
 * for pop-up data (extraInfo), preset books (extraItems) and deleted ids (tags), then the book
 * list from options2.items (items). parseBookInfo turns each book JSON into an OnlineBookInfo and
 * fills two gid-keyed maps that are then handed to ShelfManager and NovelPrefs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.sdk.reader.shelf.economic.data.model.EconomicData;

public class ShelfGetRequest
        extends BaseRequest<CardInfo>
        implements ResponseParser {

    /**
     * Sent as need_preset, 1 when true and 0 when false.
     */
    public boolean needPreset;

    /**
     * When true, lastsynctime is sent as an empty string instead of the stored value.
     */
    public final boolean fromLocal;
    public String fromAction;

    public ShelfGetRequest(boolean needPreset, String fromAction, boolean fromLocal) {
        super("shelfget", RequestType.GET);
        this.needPreset = needPreset;
        this.fromLocal = fromLocal;
        this.fromAction = fromAction;
    }

    @Override
    public ResponseParser<CardInfo> asParser() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject jsonData = new JSONObject();
        // Stays "" if building the JSON throws or serializing runs out of memory; the "data"
        // parameter is added either way.
        String postData = "";
        try {
            jsonData.put("need_preset", needPreset ? 1 : 0);
            String lastSyncTime = "";
            // Reads the sync time that parseResponse stores from the previous reply's "synctime";
            // defaults to "" when none has been saved.
            if (!fromLocal) {
                SharedPrefsProvider prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF");
                lastSyncTime = prefs.getString(NovelUtils.getShelfServerTimeKey(), "");
            }
            jsonData.put("lastsynctime", lastSyncTime);
            // fromaction is omitted for null or empty values.
            if (!TextUtils.isEmpty(fromAction)) {
                jsonData.put("fromaction", fromAction);
            }


            try {
                postData = jsonData.toString();
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.add(new NameValuePair<>("data", postData));
        return params;
    }

    @Override
    public Object parseResponse(ApiResponse apiResponse, RequestOptions2 options2) {
        // Nothing is parsed, and no prefs are written, without both the response and the options.
        if (apiResponse == null || options2 == null) {
            return null;
        }

        CardInfo cardInfo = new CardInfo();
        List<OnlineBookInfo> presetList = new ArrayList<>();

        JSONObject data = apiResponse.json;
        if (data != null) {
            JSONObject novelObj = data.optJSONObject("novel");
            if (novelObj != null) {
                JSONObject shelfGetObj = novelObj.optJSONObject("shelfget");
                if (shelfGetObj != null) {
                    EconomicData info = new EconomicData();
                    // Only an isVip of exactly 1 counts as VIP; a missing key gives -1 and
                    // therefore false.
                    info.isVip = shelfGetObj.optInt("isVip", -1) == 1;

                    JSONObject cleanObj = shelfGetObj.optJSONObject("payPopUpConf");
                    if (cleanObj != null) {
                        // "0" gives false, "1" gives true and an empty or missing flag gives
                        // false; any other value leaves isCleanY as EconomicData initialized it.
                        String cleanFlag = cleanObj.optString("isCleanY", "");
                        if (!TextUtils.isEmpty(cleanFlag)) {
                            if ("0".equalsIgnoreCase(cleanFlag)) {
                                info.isCleanY = false;
                            } else if ("1".equalsIgnoreCase(cleanFlag)) {
                                info.isCleanY = true;
                            }
                        } else {
                            info.isCleanY = false;
                        }

                        // The pop-up x and y values are stored in the shelf prefs whenever
                        // payPopUpConf is present, independently of the clean flag.
                        int posX = NovelUtility.parseIntSafe(cleanObj.optString("x", ""));
                        int posY = NovelUtility.parseIntSafe(cleanObj.optString("y", ""));

                        SharedPrefsProvider prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF");
                        if (prefs != null) {
                            prefs.putInt(NovelUtils.getEconomicXKey(), posX);
                            prefs.putInt(NovelUtils.getEconomicYKey(), posY);
                        }

                        // The pop-up's shown count is reset to 0 only when this reply set isCleanY to
                        // true.
                        if (info.isCleanY && prefs != null) {
                            prefs.putInt(NovelUtils.getDialogTimesKey(), 0);
                        }
                    }

                    // extraInfo is set only when payPopUp exists, so without it the parsed isVip
                    // and isCleanY values are dropped and extraInfo is null.
                    JSONObject payObj = shelfGetObj.optJSONObject("payPopUp");
                    if (payObj != null) {
                        info.buttonText = payObj.optString("btnText", "");
                        info.desc = payObj.optString("content", "");
                        info.title = payObj.optString("title", "");
                        info.bookCount = payObj.optInt("count", 0);

                        String vipCmd = payObj.optString("vipCmd");
                        if (!TextUtils.isEmpty(vipCmd)) {
                            info.jumpUrl = vipCmd;
                        }

                        // Only the covers of the first three books are kept
                        JSONArray books = payObj.optJSONArray("books");
                        if (books != null) {
                            int index = 0;
                            // The index <= 2 bound keeps at most three covers; a reply with five
                            // books still fills only image1 to image3.
                            while (index < books.length() && index <= 2) {
                                try {
                                    // A non-object entry throws on the cast; the catch logs it and
                                    // the loop moves on to the next index.
                                    JSONObject bookObj = (JSONObject) books.get(index);
                                    if (bookObj != null) {
                                        if (index == 0) {
                                            info.image1 = bookObj.optString("cover_url");
                                        } else if (index == 1) {
                                            info.image2 = bookObj.optString("cover_url");
                                        } else if (index == 2) {
                                            info.image3 = bookObj.optString("cover_url");
                                        }
                                        bookObj.optString("gid");
                                    }
                                } catch (Exception e) {
                                    NovelLog.printStackTrace(e);
                                }
                                index++;
                            }
                        }

                        cardInfo.extraInfo = info;
                    } else {
                        cardInfo.extraInfo = null;
                    }
                }

                if (shelfGetObj != null) {
                    // Stored for the next buildParams, which sends it back as lastsynctime; an
                    // empty value leaves the old time in place.
                    String syncTime = shelfGetObj.optString("synctime");
                    if (!TextUtils.isEmpty(syncTime)) {
                        SharedPrefsProvider prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF");
                        prefs.putString(NovelUtils.getShelfServerTimeKey(), syncTime);
                    }

                    // The totalCount value is kept as a string in title.
                    cardInfo.title = shelfGetObj.optString("totalCount");

                    JSONArray presetArray = shelfGetObj.optJSONArray("preset");
                    if (presetArray != null) {
                        LongSparseArray<String> majorCategories = new LongSparseArray<>();
                        LongSparseArray<Long> durations = new LongSparseArray<>();

                        // Each preset entry is parsed on its own, so one bad entry is logged and
                        // skipped without dropping the rest.
                        for (int i = 0; i < presetArray.length(); i++) {
                            try {
                                OnlineBookInfo presetInfo = parseBookInfo((JSONObject) presetArray.get(i), durations, majorCategories);
                                if (presetInfo != null) {
                                    presetList.add(presetInfo);
                                }
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }

                        // The preset maps are passed on only after every preset has been parsed;
                        // the book list below passes its own maps in a second pair of calls.
                        ShelfManager cache = ShelfManager.getInstance();
                        cache.saveTempFreeArray(durations);
                        NovelPrefs.putBookTypes(majorCategories);
                        cardInfo.extraItems = presetList;
                    }

                    JSONArray deleteGids = shelfGetObj.optJSONArray("delete_gids");
                    if (deleteGids != null) {
                        List<String> deleteList = new ArrayList<>();
                        for (int i = 0; i < deleteGids.length(); i++) {
                            try {
                                // Each id must be a String, since other types fail the cast and
                                // are skipped; the parsed id is stored back as its decimal text.
                                long id = AnimationParser.parseBookId((String) deleteGids.get(i));
                                deleteList.add(String.valueOf(id));
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                        cardInfo.tags = deleteList;
                    }
                }
            }
        }

        // Without an item list the method returns null even though the shelfget data above was
        // parsed and the prefs were already written.
        List<JSONObject> dataList = options2.items;
        if (dataList != null) {
            List<OnlineBookInfo> resultList = new ArrayList<>();
            LongSparseArray<String> authorUids = new LongSparseArray<>();
            LongSparseArray<Long> durations = new LongSparseArray<>();

            for (JSONObject itemJson : dataList) {
                // parseBookInfo catches its own errors and returns null, so bad items are dropped
                // rather than failing the loop.
                OnlineBookInfo bookInfo = parseBookInfo(itemJson, durations, authorUids);
                if (bookInfo != null) {
                    // Every kept book is stamped with the response's responseTime.
                    bookInfo.responseTime = apiResponse.responseTime;
                    resultList.add(bookInfo);
                }
            }

            ShelfManager cache2 = ShelfManager.getInstance();
            cache2.saveTempFreeArray(durations);
            NovelPrefs.putBookTypes(authorUids);

            cardInfo.items = resultList;
            return cardInfo;
        }
        return null;
    }

    /** One shelf book of the answer; null when it cannot be read (parseBookInfo without the maps). */
    public static OnlineBookInfo parseBookObject(JSONObject itemJson) {
        return parseBookInfo(itemJson, null, null);
    }

    /**
     * Reads one shelf book (shelfget/syncshelf items and presets) and records its free deadline and
     * book type in the maps given (either may be null). Null for a null item or one that does not
     * parse.
     */
    public static OnlineBookInfo parseBookInfo(JSONObject itemJson, LongSparseArray<Long> durations,
                                               LongSparseArray<String> bookTypes) {
        if (itemJson == null) {
            return null;
        }
        try {
            // Any exception from here to the end is caught below, logged, and turns into a null
            // result.
            long gid = AnimationParser.parseBookId(itemJson.optString("gid"));
            String author = itemJson.optString("author");
            String newChapterName = itemJson.optString("book_new_chapter_name");
            long newChapterTime = NovelUtility.parseLongSafe(itemJson.optString("book_update_time"));
            String bookName = itemJson.optString("bookname");
            String bookStatus = itemJson.optString("status");
            String chapterCount = itemJson.optString("chapter_count");
            String lastReadIndex = itemJson.optString("last_chapter_index");

            // Stays 1 only if parsing throws; otherwise parseIntSafe's result is used as is.
            int contentType = 1;
            try {
                contentType = NovelUtility.parseIntSafe(itemJson.optString("content_type"));
            } catch (Exception ignored) {
            }

            String coverUrl = itemJson.optString("cover_url");
            String lastReadChapterId = itemJson.optString("last_read_chapter_id");
            String lastReadChapterName = itemJson.optString("last_read_chapter_name");
            long lastActionTime = NovelUtility.parseLongSafe(itemJson.optString("last_read_time"));
            // -1 marks progress that could not be parsed.
            float chapterProgress = -1.0f;
            try {
                chapterProgress = NovelUtility.parseFloatSafe(itemJson.optString("chapter_progress"));
            } catch (Exception ignored) {
            }

            int shouldShowNew = 0;
            try {
                shouldShowNew = NovelUtility.parseIntSafe(itemJson.optString("should_show_new"));
            } catch (Exception ignored) {
            }

            String operateStatus = itemJson.optString("operate_status");
            long operateTime = itemJson.optLong("operate_time");
            // The deadline arrives in seconds and is kept in milliseconds; for example, 1500
            // becomes 1500000, while a missing or zero value becomes -1.
            long tempFreeDeadline = itemJson.optLong("temp_free_deadline") * 1000;
            if (tempFreeDeadline == 0) {
                tempFreeDeadline = -1;
            }
            long lastReadChapterIndex = itemJson.optLong("last_read_chapter_index");
            String webParams = itemJson.optString("web_params", "");
            // The chapter index is turned into the book's content id by
            // BookShelfSync.buildBookKey.
            String contentId = BookShelfSync.buildBookKey(lastReadChapterIndex);

            if (durations != null) {
                // The maps are filled before the OnlineBookInfo is built, so a later exception
                // still leaves this gid's entries in them while the method returns null.
                durations.put(gid, tempFreeDeadline);
            }
            String bookType = itemJson.optString("book_type");
            // bookTypes holds each book's book_type keyed by gid; a duplicate gid
            // keeps the later value.
            if (bookTypes != null) {
                bookTypes.put(gid, bookType);
            }
            // Defaults to 1 when public_status is missing; it is combined with status, chapter
            // count and last index into one status string.
            int publicStatus = itemJson.optInt("public_status", 1);

            String adStatus = NovelGuideUtils.buildStatusJson(
                    String.valueOf(publicStatus),
                    bookStatus,
                    chapterCount,
                    lastReadIndex);

            // Read and operate times are scaled from seconds to milliseconds, for example 90
            // becomes 90000, while book_update_time is passed unscaled.
            OnlineBookInfo bookInfo = new OnlineBookInfo(gid, author, newChapterName, newChapterTime, bookName, contentType,
                    coverUrl, lastActionTime * 1000, shouldShowNew, NovelUtility.getUid(), operateStatus, operateTime * 1000,
                    lastReadChapterId, chapterProgress, contentId, adStatus);

            // Without web params, hijack books get no current chapter
            if (TextUtils.isEmpty(webParams)) {
                if (!"hijack".equals(bookType)) {
                    bookInfo.currentChapter = lastReadChapterName;
                }
            } else {
                // The web_params JSON gains the chapter title and, when present, the chapter id;
                // for example, {"a":1} with "Ch 3" becomes
                // {"a":1,"hijack_current_chapter_title":"Ch 3"}. Malformed JSON falls back to the
                // plain chapter name.
                try {
                    JSONObject hijackJson = new JSONObject(webParams);
                    hijackJson.put("hijack_current_chapter_title", lastReadChapterName);
                    if (!TextUtils.isEmpty(lastReadChapterId)) {
                        hijackJson.put("hijack_chapter_id", lastReadChapterId);
                    }
                    bookInfo.currentChapter = hijackJson.toString();
                } catch (Exception e) {
                    bookInfo.currentChapter = lastReadChapterName;
                }
            }

            // Hijack books also carry the last read chapter id in its own field, set only when
            // that id is non-empty.
            if ("hijack".equals(bookType) && !TextUtils.isEmpty(lastReadChapterId)) {
                bookInfo.hijackChapterId = lastReadChapterId;
            }
            return bookInfo;
        } catch (Exception e) {
            NovelLog.e("NovelCloudSyncTask", LogUtils.newBuilder("parse get data error").append(e.getMessage()).toString());
            return null;
        }
    }
}
