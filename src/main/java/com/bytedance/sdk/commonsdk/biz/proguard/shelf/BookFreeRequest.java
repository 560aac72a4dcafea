/*
 * Builds a POST request named "bookfree" whose single "data" parameter is a JSON string with the
 * book id and, when one exists, a trace key; the same object parses the reply. Parsing reads
 * sub-objects of the reply's "novel" object and decides whether the reader's bottom bar shows a CP
 * or video banner. That choice is passed to the activity managers before the remaining fields are
 * mapped into a BookShelfItem. Ad and TTS flags are written to shared preferences along the way,
 * and a null reply, null data or a missing "novel" object yields null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomView;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ReportParams;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

public class BookFreeRequest extends BaseRequest<BookShelfItem> implements ResponseParser {
    /**
     * Sent as the "gid" value; it is not the id that canReadFree checks.
     */
    public String bookId;

    public BookFreeRequest(String id) {
        super("bookfree", RequestType.POST);
        this.bookId = id;
    }

    @Override
    public List<NameValuePair<?>> buildPostParams() {
        // Capacity 1 because only the "data" pair is ever added.
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", this.bookId);
            // The trace key is added only when non-empty, so for bookId "123" and an empty key the
            // body is {"gid":"123"}.
            if (!TextUtils.isEmpty(NovelUtility.getCacheKey())) {
                data.put("trace_log", NovelUtility.getCacheKey());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, so whatever was put before it is still sent.
        params.add(new NameValuePair<>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser<BookShelfItem> getListener() {
        // The request is its own parser, so parseResponse below handles every reply to it.
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        if (response == null || response.data == null) {
            return null;
        }
        // Every section below is optional: optJSONObject returns null for a missing key and that
        // section is skipped.
        JSONObject novel = response.data.optJSONObject("novel");
        if (novel == null) {
            return null;
        }
        JSONObject bookFree = novel.optJSONObject("bookfree");
        JSONObject sevenDayFree = novel.optJSONObject("7daysfree");
        JSONObject guest24hFree = novel.optJSONObject("guest1dayfree");
        JSONObject cpBanner = novel.optJSONObject("cpbanner");
        JSONObject levelInfo = novel.optJSONObject("membership");
        JSONObject levelPlus = novel.optJSONObject("membershipplus");
        JSONObject videoBanner = novel.optJSONObject("videoadfree");

        // true if the CP banner or the video banner can be shown
        boolean bannerHandled = false;

        if (cpBanner != null) {
            // The CP banner counts only when the reader's bottom bar accepts its doc and command;
            // being present in the reply is not enough.
            boolean bannerAvailable = ReaderBottomView.getInstance()
                    .applyJump(cpBanner.optString("banner_doc"),
                            cpBanner.optString("androidcmd"));
            if (bannerAvailable) {
                bannerHandled = true;
            }
        }

        FreeReadManager manager = FreeReadManager.getInstance();
        // The current book may be null, in which case canReadFree receives a null id.
        BookInfo currentBook = ReaderExecutorHolder.executor.bookInfo;
        String currentBookId = currentBook != null ? currentBook.bookId : null;
        // canReadFree is checked for the reader's current book, not for bookId, and is read
        // before startReading runs on every parsed reply.
        boolean canFree = manager.canReadFree(currentBookId);
        manager.startReading();

        // the video banner is only tried when no CP banner is shown and free reading applies
        if (!bannerHandled && videoBanner != null && canFree) {
            bannerHandled = ReaderBottomView.getInstance()
                    .applyJump(videoBanner.optString("video_banner_doc"),
                            videoBanner.optString("video_androidcmd"));
        }

        // This scheduling call runs only when neither banner was accepted by the bottom view.
        if (!bannerHandled) {
            ReaderBottomView.getInstance().scheduleTask(0, false, "");
        }

        // Activities are disabled exactly when a banner is shown, and only then is the activity
        // manager left without this reply's data.
        NovelActManager.getInstance().setDisabled(bannerHandled);

        if (!bannerHandled) {
            NovelActManager.getInstance().parseResponse(novel);
        }

        // Common activities always get the "readerBottom" array, together with whether a banner
        // took the bottom slot.
        CommonActManager.getInstance().parseActs(novel.optJSONArray("readerBottom"), bannerHandled);

        // Fields are filled by position, not by name: for example, "hidden" holds is_free_for_now
        // and "name" holds the end time string, which FreeEndTimeCallback parses and multiplies by
        // 1000.
        BookShelfItem result = new BookShelfItem();
        try {
            if (bookFree != null) {
                result.hidden = bookFree.optBoolean("is_free_for_now");
                result.name = bookFree.optString("end_time");
            }

            if (sevenDayFree != null) {
                // A missing key gives false, 0 or "" here, so an absent section and an empty one
                // differ only in those defaults.
                result.checked = sevenDayFree.optBoolean("in_7days_free");
                result.url = sevenDayFree.optString("toast");
                sevenDayFree.optString("doc");
                result.timestamp = sevenDayFree.optLong("seven_days_end_time");
                result.tabTag = sevenDayFree.optString("txt_profix");
            }

            if (guest24hFree != null) {
                // The guest one-day offer fills seven item fields, including title, image and
                // button text, again by position.
                result.pinned = guest24hFree.optBoolean("is_got");
                result.lastReadTime = guest24hFree.optLong("end_time");
                result.iconUrl = guest24hFree.optString("title");
                result.filePath = guest24hFree.optString("img_url");
                result.title = guest24hFree.optString("sub_title");
                result.thumbnail = guest24hFree.optString("desc");
                result.subtitle = guest24hFree.optString("button_doc");
            }

            if (cpBanner != null) {
                NovelAdRepository.INSTANCE.setAdListener(new ReportParams("", ""));
            }

            // Membership data goes into a separate ShelfMenuEntry stored as the item's badge.
            if (levelInfo != null) {
                ShelfMenuEntry entry = new ShelfMenuEntry();
                entry.title = levelInfo.optString("toast");
                entry.path = levelInfo.optString("txt_profix");
                entry.timestamp = levelInfo.optLong("end_time");
                levelInfo.optBoolean("isvip");
                result.badge = entry;
            }

            JSONObject noAdAuth = novel.optJSONObject("noadauth");
            if (noAdAuth != null) {
                // When parse returns null, the payload is still assigned and becomes null;
                // is_yuewen is applied only when both the model and "bookData" exist.
                AdModel adModel = AdModel.parse(noAdAuth);
                if (adModel != null) {
                    JSONObject bookData = novel.optJSONObject("bookData");
                    if (bookData != null) {
                        adModel.isYuewen = bookData.optBoolean("is_yuewen");
                    }
                }
                result.payload = adModel;
            }

            // A missing hasChapterEndAd reads as 0 and disables the chapter-end ad.
            SharedPrefsProvider.getPrefs("NOVEL_SP_READER")
                    .putBoolean("key_can_show_chapter_end_ad", novel.optInt("hasChapterEndAd") == 1);
            // The default of 1 means a missing hasBarAdBanner still allows the legal banner ad.
            SharedPrefsProvider.getPrefs("NOVEL_SP_READER")
                    .putBoolean("key_can_show_legal_banner_ad", novel.optInt("hasBarAdBanner", 1) == 1);

            // The speakers array is stored as its JSON text only when cloud_tts_on is non-zero;
            // otherwise the earlier stored config stays.
            if (novel.optInt("cloud_tts_on") != 0) {
                JSONArray speakers = novel.optJSONArray("speakers");
                if (speakers != null) {
                    String speakersStr = speakers.toString();
                    SharedPrefsProvider.getPrefs("NOVEL_SP_TTS").putString("key_legal_reader_tts_config", speakersStr);
                }
            }

            if (levelPlus != null) {
                ShelfItemData data = new ShelfItemData();
                // isVip is compared as the string "1", while the two times are read as ints into
                // count and index.
                data.selected = "1".equals(levelPlus.optString("isVip"));
                data.count = levelPlus.optInt("vipEndTime");
                data.index = levelPlus.optInt("remainTime");
                levelPlus.optString("cmd");
                data.timestamp = levelPlus.optLong("lastVipEndTime");
                result.shelfData = data;
            }

            result.coverUrl = novel.optString("giftreward_schema");
        } catch (Exception e) {
            // Any exception stops the mapping where it occurred, and the partly filled item is
            // still returned.
            Log.e("parse book free error", e.getMessage());
        }

        return result;
    }
}
