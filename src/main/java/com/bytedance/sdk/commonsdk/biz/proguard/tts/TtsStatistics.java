/*
 * Turns text-to-speech player actions and panel displays into analytics calls on NovelUtils, most
 * of them with fixed page and label strings. Some methods pick their label at call time: from an
 * argument code, or from ReaderManager's current-chapter flag or selected speed. Several later
 * methods only forward to earlier ones, so different call sites send identical events. It also
 * reduces the service bridge's tone reply to one tag, which SourceAppendTask adds to flow data. It
 * builds ad events from the loaded book, the current chapter and the ad cached for them. One
 * lazily created instance is shared, and the class keeps no other state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ServiceBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

public class TtsStatistics {
    /**
     * Volatile so a thread that sees a non-null instance in the unlocked first check also sees the
     * fully constructed object.
     */
    public static volatile TtsStatistics instance;

    /**
     * Takes the lock only while instance is still null; the second check inside it stops two
     * racing threads from each creating an instance.
     */
    public static TtsStatistics getInstance() {
        if (instance == null) {
            synchronized (TtsStatistics.class) {
                if (instance == null) instance = new TtsStatistics();
            }
        }
        return instance;
    }

    /**
     * Sends two events per toggle: first the tts_duojuese click, then on_AIrole or off_AIrole from
     * the string state.
     */
    public void reportAiRoleSwitch(String isChecked) {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_duojuese", "novel", null, null);
        boolean enable = true;
        try {
            // parseBoolean returns true only for "true" in any letter case and never throws, so
            // null, "1" or "yes" all report off_AIrole.
            enable = Boolean.parseBoolean(isChecked);
        } catch (Exception e) {
        }
        // 上报开关后的状态
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", enable ? "on_AIrole" : "off_AIrole", "novel", null, null);
    }

    /**
     * Popup and purchase events go through reportEvent with "novel" as the first argument, while
     * reader_setting events use sendEventWithExt with "novel" fifth.
     */
    public void reportPopupShow() {
        NovelUtils.reportEvent("novel", "show", "tts_popup", null, null, null, null, null);
    }

    /**
     * Wraps gid in a JSON object such as {"gid":"123"} and passes it as the extra string of the
     * open_tts click; with a null gid, org.json's put removes the key and "{}" is sent.
     */
    public void reportOpenTts(String gid) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extraStr = extra.toString();
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "open_tts", "novel", null, extraStr);
    }

    public void reportVipPopupClick() {
        NovelUtils.reportEvent("novel", "click", "tts_popup", null, "vip", null, null, null);
    }

    public void reportDetailTtsShow(String bookId, String gid) {
        NovelUtils.reportDetailEvent("novel", "show", "detail", "detail_tts", bookId, gid, null);
    }

    public void reportDetailTtsClick(String bookId, String gid) {
        NovelUtils.reportDetailEvent("novel", "click", "detail", "detail_tts", bookId, gid, null);
    }

    public void reportTimePanelShow() {
        NovelUtils.sendEventWithExt("753", "show", "reader_setting", "tts_time_mianban", "novel", null, null);
    }

    public void reportPreviewShow() {
        NovelUtils.sendEventWithExt("753", "show", "reader_setting", "tts_yusu_mianban", "novel", null, null);
    }

    public void reportVoiceTypeShow() {
        NovelUtils.sendEventWithExt("753", "show", "reader_setting", "tts_yinse_mianban", "novel", null, null);
    }

    public void reportChapterBuyShow() {
        NovelUtils.reportEvent("novel", "show", "chapterbuy_tts", "paynovel", null, null, null, null);
    }

    public void reportChapterPurchasePageShow() {
        NovelUtils.reportEvent("novel", "show", "chapter_purchase_tts", "multi_purchase", "page", null, null, null);
    }

    public void reportChapterPurchaseShow(String purchaseId) {
        NovelUtils.reportEvent("novel", "show", "chapter_purchase_tts", "multi_purchase", purchaseId, null, null, null);
    }

    public void reportCatalogShow() {
        NovelUtils.sendEventWithExt("753", "show", "reader_setting", "tts_mulu_mianban", "novel", null, null);
    }

    public void reportSettingShow() {
        NovelUtils.sendEventWithExt("753", "show", "reader_setting", "tts_setting", "novel", null, null);
    }

    public void reportPlayClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_bofang", "novel", null, null);
    }

    public void reportPauseClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_zanting", "novel", null, null);
    }

    public void reportTimingTtsClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "timing_tts", "novel", null, null);
    }

    public void reportRecommendClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_tuijian", "novel", null, null);
    }

    /**
     * Maps a timer option code to its click label, for example "4" to timing60_tts; "0" and any
     * unknown code fall back to timing_no_tts. A null code throws NullPointerException from the
     * string switch.
     */
    public void reportTimingSelect(String timingSelect) {
        String attr;
        switch (timingSelect) {
            case "1":
                attr = "timing_benzhang";
                break;
            case "2":
                attr = "timing15_tts";
                break;
            case "3":
                attr = "timing30_tts";
                break;
            case "4":
                attr = "timing60_tts";
                break;
            case "5":
                attr = "timing90_tts";
                break;
            case "6":
                attr = "timing200_tts";
                break;
            case "0":
            default:
                attr = "timing_no_tts";
                break;
        }
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", attr, "novel", null, null);
    }

    public void reportDiscountDetailClick() {
        NovelUtils.reportEvent("novel", "click", "chapter_purchase_tts", "multi_purchase", "discount_detail", null, null, null);
    }

    public void reportChapterPurchaseClick(String click) {
        NovelUtils.reportEvent("novel", "click", "chapter_purchase_tts", "multi_purchase", click, null, null, null);
    }

    public void reportTranslateSwitchClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_huanyihuan", "novel", null, null);
    }

    /**
     * The flag is read from ReaderManager when the click happens, so the same click is labelled
     * autopay_vip or autopay depending on the current chapter.
     */
    public void reportAutoPayClick() {
        final ReaderManager readerManager = ReaderManager.getInstance();
        // 处于vip专属状态
        if (readerManager.isCurrentChapterFlagged()) {
            NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "autopay_vip", null, null, null);
        } else {
            NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "autopay", null, null, null);
        }
    }

    /**
     * Same flag check as reportAutoPayClick, choosing between yhpage_vip and yhpage.
     */
    public void reportYhPageClick() {
        final ReaderManager readerManager = ReaderManager.getInstance();
        // 处于vip专属状态
        if (readerManager.isCurrentChapterFlagged()) {
            NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "yhpage_vip", null, null, null);
        } else {
            NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "yhpage", null, null, null);
        }
    }

    /**
     * Same flag check again, choosing between paychapter_vip and paychapter.
     */
    public void reportPayChapterClick() {
        final ReaderManager readerManager = ReaderManager.getInstance();
        // 处于vip专属状态
        if (readerManager.isCurrentChapterFlagged()) {
            NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "paychapter_vip", null, null, null);
        } else {
            NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "paychapter", null, null, null);
        }
    }

    public void reportYusuClose() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_yusu_guanbi", "novel", null, null);
    }

    /**
     * Converts the selected speed to text and shifts it by three in the label: "1" becomes
     * tts_tone_speed_4, up to "6" as tts_tone_speed_9, while "0" or any other text gives
     * tts_tone_speed_3.
     */
    public void reportToneSpeedSelect() {
        final ReaderManager readerManager = ReaderManager.getInstance();
        final String speed = String.valueOf(readerManager.getSelectedSpeed());
        String attr;
        switch (speed) {
            case "1":
                attr = "tts_tone_speed_4";
                break;
            case "2":
                attr = "tts_tone_speed_5";
                break;
            case "3":
                attr = "tts_tone_speed_6";
                break;
            case "4":
                attr = "tts_tone_speed_7";
                break;
            case "5":
                attr = "tts_tone_speed_8";
                break;
            case "6":
                attr = "tts_tone_speed_9";
                break;
            case "0":
            default:
                attr = "tts_tone_speed_3";
                break;
        }
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", attr, "novel", null, null);
    }

    public void reportCatalogOpenClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_mulu", "novel", null, null);
    }

    public void reportGoToBookshelf() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_qushujia", "novel", null, null);
    }

    public void reportViewOriginalTextClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_chakanyuanwen", "novel", null, null);
    }

    public void reportBookCityClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_qushucheng", "novel", null, null);
    }

    public void reportVoiceTypeClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_yinse", "novel", null, null);
    }

    public void reportPreviewClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_yusu", "novel", null, null);
    }

    public void reportJoinBookshelf() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_jiarushujia", "novel", null, null);
    }

    public void reportChapterBuyLogonClick() {
        NovelUtils.reportEvent("novel", "click", "chapterbuy_tts", "paynovel", "logon", null, null, null);
    }

    public void reportPrevChapterClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_shangyizhang", "novel", null, null);
    }

    public void reportNextChapterClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_xiayizhang", "novel", null, null);
    }

    public void reportCatalogItemClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_mulu_dianji", "novel", null, null);
    }

    public void reportCatalogReverseClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_mulu_daoxu", "novel", null, null);
    }

    public void reportCatalogClose() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_mulu_guanbi", "novel", null, null);
    }

    public void reportVoiceTypeCloseClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_yinse_guanbi", "novel", null, null);
    }

    /** The play/pause control, clicked to start or resume playback. */
    public void reportControlClick() {
        // Reuses the play click, so this control and the play button send identical events.
        reportPlayClick();
    }

    /** Leaving the player for the book's own text. */
    public void reportBookInfoClick() {
        reportViewOriginalTextClick();
    }

    /**
     * The login, single-buy and multi-buy clicks forward to the purchase-panel events; single-buy
     * therefore also carries the chapter flag check of reportPayChapterClick.
     */
    public void reportLoginClick() {
        reportChapterBuyLogonClick();
    }

    public void reportSingleBuyClick() {
        reportPayChapterClick();
    }

    public void reportMultiBuyClick() {
        // The multi-buy click is reported as the chapter purchase click with the fixed value
        // "buy".
        reportChapterPurchaseClick("buy");
    }

    public void reportPlayerOpen(String bookId) {
        // bookId goes into reportOpenTts, so it is sent under the gid key of the extra JSON.
        reportOpenTts(bookId);
    }

    public void reportSpeedMenuDismiss() {
        reportYusuClose();
    }

    public void reportSpeedMenuHide() {
        // Uses action "hide" with the same label that reportPreviewShow sends as "show", so the
        // panel's open and close share one label.
        NovelUtils.sendEventWithExt("753", "hide", "reader_setting", "tts_yusu_mianban", "novel", null, null);
    }

    public void reportVipClick() {
        NovelUtils.sendEventWithExt("753", "click", "reader_setting", "tts_vip", "novel", null, null);
    }

    /**
     * Asks the service bridge for the selected tone, parses the reply's text as JSON and reduces
     * its quality and choose fields to one tag through resolveToneTag. A reply that is not valid
     * JSON is logged and gives null.
     */
    public String getToneSelectedInfo() {
        final Object result = ServiceBridge.getInstance().callService("READER_GET_TONE_SELECTED_INFO", null);
        try {
            final JSONObject from = new JSONObject(result.toString());
            // optString yields an empty string for a missing field, so resolveToneTag never
            // receives null from here; a missing quality falls into the off_ labels and a missing
            // choose into their default.
            final String quality = from.optString("quality");
            final String choose = from.optString("choose");
            return resolveToneTag(quality, choose);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上报广告事件，附带当前书籍、章节与广告来源信息
     */
    public final void reportAdShow(String event, String ad_action, String ad_page, String ad_cell, String ad_label, String ad_mould, String ad_type, String ad_jili) {
        final ReaderManager instance = ReaderManager.getInstance();
        BookInfo bookInfo = instance.bookInfo;

        // Nothing is reported while ReaderManager has no book loaded.
        if (bookInfo == null) return;

        String bookid = bookInfo.bookId;
        // The ad source is the slotUrl of the ad cached for this book and chapter, or null when
        // none is cached; HashMap keeps null values, so the key is still sent.
        final String cid = instance.getCurrentChapterCid();
        final NovelAdRepository novelAdManager = NovelAdRepository.INSTANCE;
        final AdSlotInfo cachedAdByChapter = novelAdManager.findAdCache(bookid, cid);
        String cpid = null;
        if (cachedAdByChapter != null) {
            cpid = cachedAdByChapter.slotUrl;
        }
        Map<String, String> others = new HashMap<>();
        others.put("adsource", cpid);
        others.put("admould", ad_mould);
        others.put("adtype", ad_type);
        others.put("adjili", ad_jili);
        others.put("bookid", bookid);
        others.put("cid", cid);
        others.put("cpid", null);
        // event is passed between ad_cell and ad_label, so this call's argument order differs from
        // the method's parameter order.
        NovelUtils.sendStatistic("819", ad_action, ad_page, ad_cell, event, ad_label, others);
    }

    /**
     * quality "2" returns on_AIrole whatever choose is; "0" picks from the on_ labels, and any
     * other quality, including empty, picks from the off_ labels. Example: ("0","2") gives
     * on_qinggan_man, ("1","2") gives off_standard_man, and an unknown choose gives on_select_man
     * or off_select_man.
     */
    public String resolveToneTag(String quality, String choose) {
        String info;
        if ("2".equals(quality)) {
            return "on_AIrole";
        } else if ("0".equals(quality)) {
            // choose must be non-null here and in the switch below, since a string switch on null
            // throws NullPointerException.
            switch (choose) {
                case "1":
                    info = "on_sweet_woman";
                    break;
                case "2":
                    info = "on_qinggan_man";
                    break;
                case "3":
                    info = "on_standard_woman";
                    break;
                case "0":
                default:
                    info = "on_select_man";
                    break;
            }
        } else {
            switch (choose) {
                case "1":
                    info = "off_sweet_woman";
                    break;
                case "2":
                    info = "off_standard_man";
                    break;
                case "3":
                    info = "off_standard_woman";
                    break;
                case "0":
                default:
                    info = "off_select_man";
                    break;
            }
        }
        return info;
    }
}
