/*
 * Builds a GET request for one chapter's content and turns the reply into a ChapterInfo. getParams
 * packs the book id, content source, chapter id, direction and optional read mode, auto-buy and
 * trace values into one JSON string, sent as the single "data" parameter. The request is its own
 * parser, so parseResponse can use the same bookId, chapterId and direction. It reads the first
 * item of the response holder, copies its fields into a new ChapterInfo, and writes chapter-keyed
 * entries into shared static caches and shared preferences along the way. When direction is true
 * it also attaches link info from the response's "novel"/"chapter" section.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.TtsRewardCache;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderPvTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import reader.chapter.model.ChapterInfo;
import novelreader.core.sdk.module.tts.reward.EventPayload;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;

/**
 * Holds the request inputs. The same instance later parses the reply, so the final fields are read
 * again in parseResponse.
 */
public class ChapterContentRequest extends BaseRequest<ChapterInfo> implements ResponseParser<ChapterInfo> {

    /**
     * Optional; when left null the "fromaction" key is not sent at all.
     */
    public String fromAction = null;

    /**
     * Negative means unset. Only values of 0 or more are sent, so the default -1 leaves "readmode"
     * out.
     */
    public int readMode = -1;
    public final long bookId;
    public final String chapterId;
    public final String contentSource;
    /**
     * Sent as "1" or "0". It also decides whether parseResponse attaches link info.
     */
    public final boolean direction;
    /**
     * Sent as "autobuy" only when it is neither null nor empty.
     */
    public String autoBuyParam;

    /**
     * chapterId may be null; getParams then sends an empty "cid".
     */
    public ChapterContentRequest(long bookId, String contentSource, String chapterId, boolean direction) {
        super("content", RequestType.GET);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.contentSource = contentSource;
        this.direction = direction;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // Capacity 1 because the whole payload travels as one "data" pair.
        List<NameValuePair<?>> nameValuePairList = new ArrayList<>(1);
        JSONObject post_data = new JSONObject();
        try {
            post_data.put("gid", bookId);
            post_data.put("ctsrc", contentSource);
            // A null chapter id is sent as "" so the key is always present.
            post_data.put("cid", chapterId == null ? "" : chapterId);
            post_data.put("dir", direction ? "1" : "0");
            if (fromAction != null) {
                post_data.put("fromaction", fromAction);
            }
            if (readMode >= 0) {
                post_data.put("readmode", readMode);
            }
            if (!TextUtils.isEmpty(autoBuyParam)) {
                post_data.put("autobuy", autoBuyParam);
            }
            // The trace value is read twice; the key is added only when the first read is
            // non-empty.
            if (!TextUtils.isEmpty(NovelUtility.getCacheKey())) {
                post_data.put("trace_log", NovelUtility.getCacheKey());
            }
            // The need_buy_info flag comes from the shared purchase-dialog host, whose
            // ContentValues are keyed by chapter id and hold Integer values. When the map is
            // missing or has no entry for this chapter, 0 is sent.
            PurchaseDialogHost readerController = PurchaseDialogHost.getInstance();
            ContentValues needBuyInfo = readerController.contentValues;
            post_data.put("need_buy_info", needBuyInfo != null && needBuyInfo.get(chapterId) != null
                    ? ((Integer) needBuyInfo.get(chapterId)).intValue() : 0);
        } catch (JSONException ex) {
            // On a JSONException the keys already put stay in post_data, and the partial object is
            // still sent below.
            ex.printStackTrace();
        }
        if (DEBUG) {
            LogUtils.logJsonWithTag(post_data, LogUtils.newBuilder("post data: "), "NovelChapterTask");
        }
        String postData = post_data.toString();
        nameValuePairList.add(new NameValuePair<>("data", postData));
        return nameValuePairList;
    }

    @Override
    public ResponseParser<ChapterInfo> asHolder() {
        return this;
    }

    @Override
    public ChapterInfo parseResponse(ApiResponse response, RequestOptions2 holder) {
        ChapterInfo chapterInfo = null;
        JSONObject data = null;
        if (null != response && null != holder) {
            List<JSONObject> items = holder.items;
            if (items != null && items.size() > 0) {
                if (items.get(0) != null) {
                    try {
                        // Overwrites the server's "cid" with the requested chapter id before
                        // parsing, so header text and every chapter-keyed cache below use the
                        // requested id. With a null chapterId, org.json removes the key, header
                        // text ends up empty, and the chapter-keyed caches are skipped.
                        items.get(0).put("cid", chapterId);
                        NovelLog.logErrorWithTag("NovelReaderPvUtils", "content response:" + items.get(0).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                data = items.get(0);
                // String.valueOf of a long is never empty, so the non-empty checks on sGid further
                // down always pass.
                String sGid = String.valueOf(bookId);
                if (null != data) {
                    String title = data.optString("title");
                    String contents = data.optString("content");
                    String ycctsrc = data.optString("ctsrc");
                    int font_level = data.optInt("font_level");
                    // A missing key gives 0 through optInt. A negative level is clamped to 0, so
                    // -2 becomes 0 before being stored.
                    if (font_level < 0) {
                        font_level = 0;
                    }
                    int ignoreFlag = data.optInt("freq", 0);
                    String cdn = data.optString("ad_freq_type");
                    int timesPerShow = data.optInt("ad_freq");
                    boolean isCdn = data.optBoolean("is_cdn", false);
                    String content_url = data.optString("content_url");
                    int evaShowTimes = data.optInt("expire_time");
                    String bookSaleAct = data.optString("preview_content_url");
                    int reward = data.optInt("show_autobuy_setting");
                    // Each setter below receives a server field or its opt default. The pairing of
                    // keys to setter names is fixed by this code and must be kept when adding
                    // fields.
                    chapterInfo = new ChapterInfo(title, contents, ycctsrc);
                    chapterInfo.setSummary(data.optString("ad_source_type"));
                    // "encrypt" defaults to the string "0" when absent.
                    chapterInfo.ignoreText(data.optString("encrypt", "0"));
                    // A missing status_code is treated as 100.
                    chapterInfo.setStatus(data.optInt("status_code", 100));
                    chapterInfo.ignoreFlag(ignoreFlag);
                    chapterInfo.setAutoBuyText(cdn);
                    chapterInfo.setSortOrder(timesPerShow);
                    chapterInfo.setCdn(isCdn);
                    chapterInfo.setContentUrl(content_url);
                    chapterInfo.setEvaShowTimes(evaShowTimes);
                    chapterInfo.setBookSaleAct(bookSaleAct);
                    chapterInfo.setReward(reward);
                    chapterInfo.setEvaCount(data.optInt("autobuy"));
                    chapterInfo.setCoverUrl(data.optString("range"));
                    chapterInfo.setButtonText(data.optString("buy_info"));
                    String seven_days_free_info = data.optString("seven_days_free_info");
                    // The field holds JSON encoded inside a string. The raw string becomes the
                    // hint, and its is_7days_free flag drives setAutoBuy. If it fails to parse,
                    // neither setter runs and ChapterInfo keeps its own values. An absent field
                    // explicitly clears both.
                    if (!TextUtils.isEmpty(seven_days_free_info)) {
                        try {
                            JSONObject seven_days_free_info_obj = new JSONObject(seven_days_free_info);
                            boolean is_7days_free = seven_days_free_info_obj.optBoolean("is_7days_free");
                            chapterInfo.setHint(seven_days_free_info);
                            chapterInfo.setAutoBuy(is_7days_free);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        chapterInfo.setHint(null);
                        chapterInfo.setAutoBuy(false);
                    }
                    chapterInfo.setBanner(data.optString("interval_doc"));
                    chapterInfo.setDialogText(data.optString("interval_btn_doc"));
                    chapterInfo.setFee(data.optInt("public_status"));
                    chapterInfo.setHeaderText(data.optString("cid"));
                    if (!TextUtils.isEmpty(chapterInfo.getHeaderText())) {
                        String headerKey = chapterInfo.getHeaderText();
                        // Records, per chapter id, whether the "autobuy" value equals 3. For
                        // example autobuy 3 stores true, while 0 or 1 stores false. Nothing is
                        // stored when the shared cache is null.
                        boolean isAutoBuyTypeThree = chapterInfo.getEvaCount() == 3;
                        HashMap<String, Boolean> fileExistsCache = NovelDownloadDataManager.fileExistsCache;
                        if (fileExistsCache != null) {
                            fileExistsCache.put(headerKey, isAutoBuyTypeThree);
                        }
                    }
                    chapterInfo.setIconUrl(data.optString("permission_source"));
                    // Overwrites the shared membership string on every parse; a missing key stores
                    // "".
                    AppHolder.membershipInfo.membership = data.optString("membership");
                    // -1 marks a missing interval_time.
                    chapterInfo.setPriority(data.optInt("interval_time", -1));
                    // The clamped font level is stored globally for the reader.
                    NovelUtility.setFontLevel(font_level);
                    ReaderPvTracker pvTracker = ReaderPvTracker.getInstance();
                    String permCid = chapterInfo.getHeaderText();
                    String permSource = chapterInfo.getIconUrl();
                    // The permission source is recorded only when the cache exists and both cid
                    // and source are non-empty. The log line after it is written in every case.
                    if (pvTracker.permissionByCid != null && !TextUtils.isEmpty(permCid) && !TextUtils.isEmpty(permSource)) {
                        NovelLog.logWithTag("NovelReaderPvUtils", "putPermSource cid = " + permCid + ", permission = " + permSource);
                        pvTracker.permissionByCid.put(permCid, permSource);
                    }
                    NovelLog.logErrorWithTag("NovelReaderPvUtils", LogUtils.newBuilder("put cid2permission: cid = ")
                            .append(chapterInfo.getHeaderText()).append(", permsource = ")
                            .append(chapterInfo.getIconUrl()).toString());
                    // Optional block. When absent, the banner, notice and tip text of chapterInfo
                    // are left untouched.
                    JSONObject ribbonInfo = data.optJSONObject("ad_monthly_data");
                    if (null != ribbonInfo) {
                        String ribbonText = ribbonInfo.optString("title");
                        String dialogText = ribbonInfo.optString("desc");
                        String doneBtnText = ribbonInfo.optString("btn_txt");
                        chapterInfo.setBannerText(ribbonText);
                        chapterInfo.setNotice(dialogText);
                        chapterInfo.setTipText(doneBtnText);
                    }
                    JSONObject rewardData = data.optJSONObject("reward_info");
                    if (rewardData != null) {
                        // Stores the whole reward_info object as a JSON string, replacing the
                        // previous value. When the block is absent, the old value stays.
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString("key_legal_content_jili_text_data", rewardData.toString());
                    }

                    // tts reward dialog data
                    JSONObject ttsRewardData = data.optJSONObject("tts_reward_info");
                    String headerText = chapterInfo.getHeaderText();
                    // Stays null when tts_reward_info is absent. The chapter's cache entry is then
                    // put with a null value instead of being skipped.
                    EventPayload ttsRewardInfo = null;
                    if (ttsRewardData != null) {
                        ttsRewardInfo = new EventPayload();
                        ttsRewardInfo.title = ttsRewardData.optString("title");
                        ttsRewardInfo.noTimeTitle = ttsRewardData.optString("notime_title");
                        ttsRewardInfo.content = ttsRewardData.optString("content");
                        ttsRewardInfo.noVipBtn = ttsRewardData.optString("no_vip_btn");
                        ttsRewardInfo.vipBtn = ttsRewardData.optString("vip_btn");
                        ttsRewardData.optString("close_btn");
                        ttsRewardData.optString("no_materiel_toast");
                        ttsRewardInfo.repopupSoundTip = ttsRewardData.optString("repopup_sound_tip");
                        ttsRewardData.optString("vip_schema");
                        try {
                            // reward_num arrives as a string. A missing key gives "", which fails
                            // Long.parseLong; the catch leaves rewardNum at its default, and
                            // parsing continues with retry_num.
                            String rewardNum = ttsRewardData.optString("reward_num");
                            ttsRewardInfo.rewardNum = Long.parseLong(rewardNum);
                        } catch (Exception e) {
                            NovelLog.printStackTrace(e);
                        }
                        try {
                            String retryNum = ttsRewardData.optString("retry_num");
                            ttsRewardInfo.retryNum = Integer.parseInt(retryNum);
                        } catch (Exception e) {
                            NovelLog.printStackTrace(e);
                        }
                    }
                    // Keyed by the chapter id, so each chapter's latest response replaces that
                    // chapter's entry.
                    if (TtsRewardCache.cache != null && !TextUtils.isEmpty(headerText)) {
                        TtsRewardCache.cache.put(headerText, ttsRewardInfo);
                    }

                    // tts multi roles info
                    JSONObject multiRolesInfo = data.optJSONObject("tts_multiroles_info");
                    String rdPage = chapterInfo.getHeaderText();
                    TtsMultiRolesInfo ttsMultiRolesInfo = null;
                    if (multiRolesInfo != null) {
                        ttsMultiRolesInfo = new TtsMultiRolesInfo();
                        String support_roles = multiRolesInfo.optString("support_multiroles");
                        // Multi-role support needs exactly the string "1". Any other value or a
                        // missing key drops the object to null, which skips every later block and
                        // stores null for the chapter.
                        if ("1".equals(support_roles)) {
                            ttsMultiRolesInfo.supportMultiRoles = true;
                            // Timestamp of this parse in wall-clock milliseconds.
                            ttsMultiRolesInfo.lastModify = System.currentTimeMillis();
                        } else {
                            ttsMultiRolesInfo = null;
                        }
                        // Each following block re-checks for null, but none of them reassigns the
                        // object, so the checks only repeat the decision made above.
                        if (ttsMultiRolesInfo != null) {
                            JSONObject rewardInfo = multiRolesInfo.optJSONObject("rewardad_vip_popup");
                            if (rewardInfo != null) {
                                ttsMultiRolesInfo.rewardTitle = rewardInfo.optString("title");
                                ttsMultiRolesInfo.rewardDesc = rewardInfo.optString("desc");
                                ttsMultiRolesInfo.rewardBtn = rewardInfo.optString("reward_btn");
                                ttsMultiRolesInfo.rewardVipBtn = rewardInfo.optString("vip_btn");
                            }
                        }
                        if (ttsMultiRolesInfo != null) {
                            JSONObject vipInfo = multiRolesInfo.optJSONObject("vip_popup");
                            if (vipInfo != null) {
                                ttsMultiRolesInfo.vipTitle = vipInfo.optString("title");
                                ttsMultiRolesInfo.vipDesc = vipInfo.optString("desc");
                                ttsMultiRolesInfo.vipBtn = vipInfo.optString("vip_btn");
                            }
                        }
                        if (ttsMultiRolesInfo != null) {
                            multiRolesInfo.optString("vip_schema");
                        }
                        if (ttsMultiRolesInfo != null) {
                            try {
                                // The parse happens before either assignment. A missing or
                                // non-numeric free_num therefore leaves both the field and the
                                // preference unchanged.
                                String freeNum = multiRolesInfo.optString("free_num");
                                ttsMultiRolesInfo.freeNum = Long.parseLong(freeNum);
                                SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putLong("key_tts_multi_free_total_left_time", Long.parseLong(freeNum));

                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                        if (ttsMultiRolesInfo != null) {
                            try {
                                String rewardNum = multiRolesInfo.optString("reward_num");
                                // Both fields get the same value. For example "120" sets rewardNum
                                // and totalLeftTime to 120 and writes 120 to the reward
                                // preference.
                                ttsMultiRolesInfo.rewardNum = ttsMultiRolesInfo.totalLeftTime = Long.parseLong(rewardNum);
                                SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putLong("key_tts_multi_reward_total_left_time", Long.parseLong(rewardNum));
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                        if (ttsMultiRolesInfo != null) {
                            try {
                                String retryNum = multiRolesInfo.optString("retry_num");
                                ttsMultiRolesInfo.retryNum = Integer.parseInt(retryNum);
                            } catch (Exception e) {
                                NovelLog.printStackTrace(e);
                            }
                        }
                    }
                    // Keyed by chapter id. When multi-role support is off, null is put for the
                    // chapter.
                    if (SpeakerRoleLoader.roles != null && !TextUtils.isEmpty(rdPage)) {
                        SpeakerRoleLoader.roles.put(rdPage, ttsMultiRolesInfo);
                    }

                    // 礼物打赏感谢语
                    String thanksData = data.optString("reward_thanks");
                    if (!TextUtils.isEmpty(thanksData)) {
                        // The preference key is the prefix followed by
                        // NovelUtility.getLastSyncTime(), so the stored text depends on that value
                        // at parse time. The text is padded with spaces on both sides.
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString(LogUtils.newBuilder("key_gift_reward_thanks_content")
                                .append(NovelUtility.getLastSyncTime()).toString(), "         " + thanksData + "         ");
                    }

                    // danmu, online/offline
                    try {
                        // Both switches are rewritten on every parse. Only the integer 1 turns a
                        // switch on; a missing key or any other number stores false.
                        SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_ONLINE", data.optInt("bullet_screen_is_open") == 1);
                        SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putBoolean("KEY_COMMENT_ONLINE", data.optInt("comment_is_open") == 1);
                        // Danmu turned on with the user's switch on: the reader's show view is
                        // attached, as the switch's turning on attaches it.
                        if (data.optInt("bullet_screen_is_open") == 1) {
                            // The user's switch is checked when the posted runnable runs, not at
                            // parse time.
                            com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.isDanmuUserOpen()) {
                                        com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.setDanmuUserOpen(true);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject membershipJson = data.optJSONObject("membershipInfo");
                    // When present, overwrites the status and type on the shared
                    // AppHolder.membershipInfo. When absent, both keep their earlier values.
                    if (membershipJson != null) {
                        MembershipInfo vipInfo = AppHolder.membershipInfo;
                        vipInfo.membershipStatus = membershipJson.optInt("isVip");
                        vipInfo.membershipType = membershipJson.optInt("curVipSource");
                    }

                    // tts forbid data
                    JSONObject ttsForbidData = data.optJSONObject("tts_info");
                    if (ttsForbidData != null) {
                        String isForbiddenStr = ttsForbidData.optString("is_forbid");
                        String forbidText = ttsForbidData.optString("text");
                        if (!TextUtils.isEmpty(sGid)) {
                            SharedPrefsProvider bookDataProvider = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_DATA");
                            // The preference holds one JSON object for all books, keyed by gid.
                            // This block reads it, changes one book's entry, and writes the whole
                            // object back.
                            String cacheData = "";
                            SharedPreferences bookDataPrefs = bookDataProvider.preferences;
                            if (bookDataPrefs != null) {
                                cacheData = bookDataPrefs.getString("key_book_data", "");
                            }
                            try {
                                JSONObject rootJson = null;
                                // An empty or missing value starts a fresh root. A cached string
                                // that fails to parse throws here and is caught at the outer
                                // catch, so nothing is written.
                                if (!TextUtils.isEmpty(cacheData)) {
                                    rootJson = new JSONObject(cacheData);
                                }
                                if (rootJson == null) {
                                    rootJson = new JSONObject();
                                }
                                // An existing book entry is merged, not replaced, and only
                                // non-empty values overwrite it. For example, cached
                                // {"123":{"is_forbid_tts":"1","forbid_tts_text":"t"}} with a new
                                // is_forbid of "0" and an empty text becomes is_forbid_tts "0",
                                // and "t" is kept.
                                JSONObject bookJson = rootJson.optJSONObject(sGid);
                                // a failure while filling the book entry still stores the entry
                                try {
                                    if (bookJson == null) {
                                        bookJson = new JSONObject();
                                    }
                                    if (!TextUtils.isEmpty(sGid)) {
                                        bookJson.put("gid", sGid);
                                    }
                                    if (!TextUtils.isEmpty(isForbiddenStr)) {
                                        bookJson.put("is_forbid_tts", isForbiddenStr);
                                    }
                                    if (!TextUtils.isEmpty(forbidText)) {
                                        bookJson.put("forbid_tts_text", forbidText);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                rootJson.put(sGid, bookJson);
                                SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_DATA").putString("key_book_data", rootJson.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Link info is attached only when direction is true and a ChapterInfo was built.
                // It is taken from the first item of the response's "novel"/"chapter" holder and
                // skipped when that holder or its items are missing or empty.
                if (direction && chapterInfo != null) {
                    RequestOptions2 chapterInfoHolder = response.getRequestOptions("novel", "chapter");
                    if (null != chapterInfoHolder && null != chapterInfoHolder.items && chapterInfoHolder.items.size() > 0) {
                        chapterInfo.setLinkInfo(ReaderConfigResponse.fromJson(chapterInfoHolder.items.get(0)));
                    }
                }
            }
        }
        // Null whenever one of the guards at the top failed.
        return chapterInfo;
    }
}
