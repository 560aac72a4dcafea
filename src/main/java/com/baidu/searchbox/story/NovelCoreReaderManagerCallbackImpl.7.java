package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.adconfig.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterid.CidUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.PositionKey;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.notice.LegalTopNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.HolderUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.container.ContainerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel3.CommentListRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.ClickTimeTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.TtsClickStats;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.splash.CacheFlushTask;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.MidToastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import core.core.reader.danmu.view.event.event.EventDispatcher;
import runtime.runtime.core.runtime.HuanFanConstants;

// Routes reader notifications and view actions to their handlers.
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {

    /**
     * This class keeps no state. The updater passed to the constructor is not stored.
     */
    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater updater) {
        }
    }

    @Override
    public void onViewAction(View view, int action) {
        // Action 0 only reloads the ad config. Action 3 also dismisses the ad video cover and
        // shows its controls. All other actions are ignored.
        switch(action){
            case 0:
                NovelAdUtils.loadAdConfig();
                break;
            case 3:
                NovelAdUtils.loadAdConfig();
                NovelAdVideoController.dismissCover(true);
                NovelAdVvController.setControlsVisible(true);
                break;
        }
    }
    @Override
    public void onNotify(String notifyType, Object param) {
        // A null or empty notification type is ignored. Any type not listed below also falls
        // through with no effect.
        if (TextUtils.isEmpty(notifyType)) {
            return;
        }
        JSONObject jSONObject;
        boolean optBoolean;
        String str2;
        String str3;
        SharedPreferences preferences;
        switch (notifyType) {
            case "NOTIFY_CLEAR_PAGE_DANMU":
                try {
                    // The flush runs as a submitted task. Any exception thrown while submitting it
                    // is printed and ignored.
                    NovelUtils.submitTask(new CacheFlushTask());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case "NOTIFY_SHOW_PAGE_DANMU":
                preferences = HolderUtility.getHolder("NOVEL_SP_HUDONG").preferences;
                // If the preferences are missing, danmu counts as offline and nothing is shown.
                // The server-side flag defaults to false.
                if (preferences == null ? false : preferences.getBoolean("KEY_DANMU_ONLINE", false)) {
                    int optInt;
                    int optInt2;
                    boolean z;
                    SharedPreferences userOpenPreferences = HolderUtility.getHolder("NOVEL_SP_HUDONG").preferences;
                    // The user-open flag defaults to true, so users see danmu unless they have
                    // switched it off. The payload must also be a JSONObject.
                    if ((userOpenPreferences == null ? true : userOpenPreferences.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) && param != null && (param instanceof JSONObject)) {
                        jSONObject = (JSONObject) param;
                        z = jSONObject.optBoolean("clearDanmu");
                        str2 = jSONObject.optString("cid");
                        // optInt returns 0 for a missing "si" or "ei", so a payload without them
                        // shows the range 0 to 0.
                        optInt = jSONObject.optInt("si");
                        optInt2 = jSONObject.optInt("ei");
                        EventDispatcher.getDispatcher(AppHelper.getAppContext()).showPageDanmu(z, str2, optInt, optInt2);
                        return;
                    }
                    return;
                }
                return;
            case "NOTIFY_SET_DANMU_USER_OPEN":
                if (param != null && (param instanceof Boolean)) {
                    boolean booleanValue = ((Boolean) param).booleanValue();
                    HolderUtility.getHolder("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", booleanValue);
                    // Only turning danmu off has an immediate effect on screen. Turning it on just
                    // stores the flag, and danmu appears on the next NOTIFY_SHOW_PAGE_DANMU.
                    if (!booleanValue) {
                        EventDispatcher.getDispatcher(AppHelper.getAppContext()).hideDanmu();
                        return;
                    }
                    return;
                }
                return;
            case "NOTIFY_READER_ON_RESUME":
                if (param instanceof Activity) {
                    Activity activity = (Activity) param;
                    ReaderVoiceController tts = ReaderVoiceController.getInstance();
                    tts.readerActive = true;
                    // The activity is held weakly so the controller singleton does not keep a
                    // finished reader activity alive.
                    tts.electricityState = new WeakReference<Activity>(activity);
                    long currentTimeMillis = System.currentTimeMillis();
                    // TTS errors are logged and swallowed so the stats call below still runs on
                    // every resume.
                    try {
                        ReaderTtsController.getInstance().onActivityResume(activity);
                    } catch (Exception e2) {
                        NovelLog.error(e2.toString());
                    }
                    ReaderStatManager.getInstance().onReaderReturn();
                    return;
                }
                return;
            case "NOTIFY_READER_ON_PAUSE":
                if (param instanceof Activity) {
                    ReaderVoiceController.getInstance().onActivityPause((Activity) param);
                    return;
                }
                return;
            case "NOTIFY_READER_ON_START":
                if (param instanceof Activity) {
                    Activity activity = (Activity) param;
                    ReaderVoiceController.getInstance().readerActive = true;
                    try {
                        // As on resume, a TTS failure must not skip the stats call that follows.
                        ReaderTtsController.getInstance().onActivityStart(activity);
                    } catch (Exception e3) {
                        NovelLog.error(e3.toString());
                    }
                    // Stats are created on start and destroyed on stop, not on activity create or
                    // destroy. Each start therefore needs a matching stop.
                    ReaderStatManager.getInstance().onReaderCreate();
                    return;
                }
                return;
            case "NOTIFY_READER_ON_STOP":
                if (param instanceof Activity) {
                    Activity activity = (Activity) param;
                    // The voice controller is stopped before TTS is told about the stop. Stats are
                    // torn down last, even if TTS throws.
                    ReaderVoiceController.getInstance().onReaderStop();
                    try {
                        ReaderTtsController.getInstance().onActivityStopped(activity);
                    } catch (Exception e3) {
                        NovelLog.error(e3.toString());
                    }
                    ReaderStatManager.getInstance().onReaderDestroy();
                    return;
                }
                return;
            case "NOTIFY_SHOW_COMMENT_BADGE":
                if (param instanceof View) {
                    View view0 = (View) param;
                    Object tag = view0.getTag();
                    ViewParent parent = view0.getParent();
                    // A badge is added only when the view's tag is a String and the view sits
                    // directly in a RelativeLayout. The tag text becomes the badge text.
                    if ((tag instanceof String) && (parent instanceof RelativeLayout)) {
                        String str6 = (String) tag;
                        RelativeLayout relativeLayout = (RelativeLayout) parent;
                        BadgeView badge = new BadgeView(AppHelper.getAppContext());
                        badge.setBadgeViewStyle(BadgeView.TextStyle.SMALL_TEXT);
                        badge.setBadgeText(str6);
                        badge.show(view0, relativeLayout, BadgeView.IconStyle.ICON_SMALL_TXT_NORMAL);
                        return;
                    }
                    return;
                }
                return;
            case "NOTIFY_MENU_MORE_DISMISS":
                if (param instanceof BookmarkMenuView) {
                    ((BookmarkMenuView) param).dismiss();
                    return;
                }
                return;
            case "NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    str2 = jSONObject.optString("gid");
                    // optString gives "" for a missing key, while a payload that is not a
                    // JSONObject leaves both ids null.
                    str3 = jSONObject.optString("cid");
                } else {
                    str3 = null;
                    str2 = null;
                }
                // The catalog show event is reported once per cid. Later notifications for a cid
                // that is already recorded send nothing.
                if (!ClickTimeTracker.isRecorded(str3)) {
                    ClickTimeTracker.record(str3);
                    NovelUtils.reportDetailEvent("novel_hijack", "show", "yellowmenu", null, null, str2, str3);
                    return;
                }
                return;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    str2 = jSONObject.optString("gid");
                    str3 = jSONObject.optString("cid");
                } else {
                    str3 = null;
                    str2 = null;
                }
                NovelUtils.reportDetailEvent("novel_hijack", "show", "yellow", null, null, str2, str3);
                return;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    str2 = jSONObject.optString("gid");
                    str3 = jSONObject.optString("cid");
                } else {
                    str3 = null;
                    str2 = null;
                }
                NovelUtils.reportDetailEvent("novel_hijack", "click", "yellow", null, null, str2, str3);
                return;
            case "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG":
                Intent intent2 = new Intent(HuanFanConstants.getCurrentActivity(), NovelFloatGuideActivity.class);
                intent2.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent2.putExtra("is_fullscreen", true);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000). It is set on the launch
                // of the float guide activity.
                intent2.addFlags(268435456);
                HuanFanConstants.getCurrentActivity().startActivity(intent2);
                return;
            // Both stop notifications share one handler. All three ad video views are reset
            // together.
            case "NOTIFY_ILLEGAL_STOP_VIDEO_AD":
            case "NOTIFY_LEGAL_STOP_VIDEO_AD":
                NovelAdVideoController.dismissCover(true);
                NovelAdVvController.setControlsVisible(true);
                NovelAdHvVideoHelper.resetAdViews(true);
                return;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK":
                // Both xiajia events report a "fail" status under "offline". The click adds
                // "click" as the action.
                NovelUtils.reportStatus("novel", "click", "offline", "fail", null);
                return;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW":
                NovelUtils.reportStatus("novel", "offline", null, "fail", null);
                return;
            case "NOTIFY_SHOW_MID_TOAST":
                // A non-String or null payload shows no toast.
                if (param != null && (param instanceof String)) {
                    MidToastHelper.showMiddleToast((String) param);
                    return;
                }
                return;
            case "NOTIFY_SHOW_HYPERTEXT_WORD_AD":
                if (param instanceof String) {
                    // true loads the ad for display. The preload case below passes false for the
                    // same word.
                    HypertextAdManager.getInstance().loadAd((String) param, true);
                    return;
                }
                return;
            case "NOTIFY_PRELOAD_HYPERTEXT_WORD_AD":
                if (param instanceof String) {
                    HypertextAdManager.getInstance().loadAd((String) param, false);
                    return;
                }
                return;
            case "NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE":
                // cancel is called only while the notice is showing, so a notice that is already
                // gone is left alone.
                if (LegalTopNotice.isShowing()) {
                    LegalTopNotice.cancel();
                    return;
                }
                return;
            case "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG":
                String str8;
                String str9;
                if (param == null || !(param instanceof JSONObject)) {
                    str8 = null;
                    str9 = null;
                } else {
                    jSONObject = (JSONObject) param;
                    str8 = jSONObject.optString("gid");
                    str9 = jSONObject.optString("cid");
                }
                // gid and cid are null when the payload is not a JSONObject. They are empty
                // strings when the payload lacks those keys, because optString defaults to "".
                BookShelfDialogHelper.show(false, null, "reader_setting", null, str8, str9);
                return;
            case "NOTIFY_JUMP_2_BOOK_SHELF":
                NovelHomeActivity.launchFromReader(AppHelper.getAppContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                return;
            case "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK":
                Object holder = param;
                // Only a ContainerHolder payload is acted on. A null or other payload is ignored.
                if (holder != null && (holder instanceof ContainerHolder)) {
                    ((ContainerHolder) holder).asHolder();
                    return;
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    // optBoolean defaults to false, so a payload without "isLegal" takes the
                    // "novel_encode" branch. The legal branch reports without gid and cid. The
                    // other branch attaches both.
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid8 = jSONObject.optString("gid");
                    String cid8 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "show", "reader_setting", "AIrole", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "show", "reader_setting", "AIrole", null, gid8, cid8);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    boolean isLegal2 = jSONObject.optBoolean("isLegal");
                    String gid9 = jSONObject.optString("gid");
                    String cid9 = jSONObject.optString("cid");
                    if (isLegal2) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "AIrole", null, gid9, cid9);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid10 = jSONObject.optString("gid");
                    String cid10 = jSONObject.optString("cid");
                    // This handler is like NOTIFY_STAT_TTS_YINSE_CLICK, but it reports under
                    // "ttstone" instead of "reader_setting".
                    String yinseValue4 = jSONObject.optString("yinseValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "ttstone", yinseValue4, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "ttstone", yinseValue4, null, gid10, cid10);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW":
                NovelUtils.reportEvent("novel", "show", "reader_setting", "AIrole_vipicon", null);
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW":
                NovelUtils.reportEvent("novel", "show", "reader_setting", "AIrole_vipbanner", null);
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_CLICK":
                NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole_vipicon", null);
                return;
            case "NOTIFY_STAT_TTS_PANEL_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid11 = jSONObject.optString("gid");
                    String cid11 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "show", "reader_setting", "tts_setting", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "show", "reader_setting", "tts_setting", null, gid11, cid11);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_BTN_CLICK":
                if (!(param == null || !(param instanceof JSONObject))) {
                    JSONObject jSONObject7 = (JSONObject) param;
                    boolean isLegal3 = jSONObject7.optBoolean("isLegal");
                    String gid12 = jSONObject7.optString("gid");
                    String cid12 = jSONObject7.optString("cid");
                    if (isLegal3) {
                        // The legal and "novel_encode" branches use different value names here
                        // ("open_tts" vs "listenbutton"). The two must stay as they are for the
                        // stats to match.
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "open_tts", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "listenbutton", null, gid12, cid12);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_BTN_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid13 = jSONObject.optString("gid");
                    String cid13 = jSONObject.optString("cid");
                    if (optBoolean) {
                        // As with the button click, the show event uses "main_navigation" when
                        // legal and "listenbutton" otherwise.
                        NovelUtils.reportEvent("novel", "show", "reader_setting", "main_navigation", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "show", "reader_setting", "listenbutton", null, gid13, cid13);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_YUSU_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid14 = jSONObject.optString("gid");
                    String cid14 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "tts_tone_speed", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "tts_tone_speed", null, gid14, cid14);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_YINSE_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    JSONObject jSONObject2 = (JSONObject) param;
                    optBoolean = jSONObject2.optBoolean("isLegal");
                    String gid2 = jSONObject2.optString("gid");
                    String cid2 = jSONObject2.optString("cid");
                    // The chosen yinse value is sent as the event's value field, so its text goes
                    // straight into the stats.
                    String yinseValue = jSONObject2.optString("yinseValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", yinseValue, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", yinseValue, null, gid2, cid2);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_DINGSHI_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid15 = jSONObject.optString("gid");
                    String cid15 = jSONObject.optString("cid");
                    String dingshiValue = jSONObject.optString("dingshiValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", dingshiValue, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", dingshiValue, null, gid15, cid15);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_YINZHI_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid4 = jSONObject.optString("gid");
                    String cid4 = jSONObject.optString("cid");
                    String yinzhiValue = jSONObject.optString("yinzhiValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", yinzhiValue, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", yinzhiValue, null, gid4, cid4);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_EXIT_BTN_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    boolean isLegal8 = jSONObject.optBoolean("isLegal");
                    String gid16 = jSONObject.optString("gid");
                    String cid16 = jSONObject.optString("cid");
                    if (isLegal8) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "close_tts", null);
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "close_tts", null, gid16, cid16);
                    }
                    // The speaker is cleared after the exit is reported, in both branches. It is
                    // not cleared when the payload is not a JSONObject.
                    TtsClickStats.getInstance().ttsSpeaker = "";
                    return;
                }
                return;
            case "NOTIFY_PRELOAD_HUDONG_DATA":
                preferences = HolderUtility.getHolder("NOVEL_SP_HUDONG").preferences;
                // Preloading goes ahead if either the danmu flag or the comment flag is on. If the
                // preferences are missing, both flags count as off and nothing is loaded.
                boolean ttspushdanmu = preferences != null && preferences.getBoolean("KEY_DANMU_ONLINE", false);
                if (!ttspushdanmu) {
                    SharedPreferences commentPreferences = HolderUtility.getHolder("NOVEL_SP_HUDONG").preferences;
                    if (commentPreferences == null || !commentPreferences.getBoolean("KEY_COMMENT_ONLINE", false)) {
                        return;
                    }
                }
                try {
                    if (param != null && (param instanceof JSONObject)) {
                        String str13 = ((JSONObject) param).optString("cid");
                        // A cid is required, because the gid passed to the request is derived from
                        // it. An empty or absent cid ends the preload before any keys are built.
                        if (TextUtils.isEmpty(str13)) {
                            return;
                        }
                        String gid8 = CidUtils.extractPrefix(str13);
                        JSONArray optJSONArray = ((JSONObject) param).optJSONArray("array");
                        List<PositionKey> keys = new ArrayList<>();
                        // The catch below also covers a missing "array" key. optJSONArray returns
                        // null in that case, so length() throws, and no request is sent for this
                        // cid.
                        for (int j = 0; j < optJSONArray.length(); j++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(j);
                            if (optJSONObject != null) {
                                // The type is the entry's position in the array, counting skipped
                                // null entries. For example, [obj, null, obj] gives keys with
                                // types 0 and 2, not 0 and 1.
                                int type = j;
                                int group = optJSONObject.optInt("si");
                                int indexs = optJSONObject.optInt("ei");
                                PositionKey positionKey = new PositionKey();
                                positionKey.type = type;
                                positionKey.group = group;
                                positionKey.index = indexs;
                                keys.add(positionKey);
                            }
                        }
                        new CommentListRequest(gid8, str13, keys).send();
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }

}
