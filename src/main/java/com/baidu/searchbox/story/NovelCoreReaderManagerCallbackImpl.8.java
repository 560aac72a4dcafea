package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.adconfig.NovelAdConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.AdPageTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.BannerLifecycle;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.component.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.danmu.DanmuConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.danmusettings.DanmuSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.danmusettings.TurnRule;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.page.PageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.readerstate.BottomTextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readerstate.ReaderPvReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.readerview.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.record.StatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2.NovelRewardAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.TingMessageHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import reader.sdk.core.model.BookInfo;

/**
 * Receives reader-core callbacks as string events and routes them to the host's ad, stats, danmu
 * and detail-page helpers.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    /**
     * Built once when the class loads, so a base URL change after that is not picked up.
     */
    public static final String DETAIL_URL = NetworkUtils2.getBaseUrl() + "/detail?action=novel&type=detail";
    public BookInfo bookInfo = null;
    public Context context;

    /**
     * Ignores its constructor argument and adds no behaviour.
     */
    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater novelStatusUpdater) {
        }
    }

    @Override
    public String getBookUrl(long j) {
        return BookDownloadDao.getInstance().getBookUrl(j);
    }

    @Override
    public void openBookDetail(BookInfo bookInfo2) {
        // A null book does nothing: no page is opened and no stats call is made.
        if (bookInfo2 != null) {
            Intent intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            JSONObject jSONObject = new JSONObject();
            // A failed put is only logged; the intent is still sent with whatever fields went in.
            try {
                jSONObject.put("gid", bookInfo2.gid);
                jSONObject.put("fromaction", "reader");
                jSONObject.put("frombox", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The POST body is form-style, e.g.
            // data={"gid":...,"fromaction":"reader","frombox":true}.
            String stringBuffer = StringBuilderFactory.create("data=").append(jSONObject.toString()).toString();
            String str = bookInfo2.title;
            intent.putExtra("key_request_url", DETAIL_URL);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", stringBuffer);
            intent.putExtra("key_novel_title", str);
            intent.putExtra("key_need_params", true);
            JSONObject jSONObject2 = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            // The toolbar list holds the single string "3".
            jSONArray.put("3");
            try {
                jSONObject2.put("toolids", jSONArray);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            intent.putExtra("toolbaricons", jSONObject2.toString());
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; Android requires it when starting an
            // activity from a context that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            // Reader stats are closed out after leaving for the detail page, even though the
            // reader itself is not finished here.
            ReaderStatManager.getInstance().onReaderDestroy();
        }
    }

    /**
     * Returns a value only for need_show_ad ("1" or "0") and for events passed on to
     * TingMessageHandler; every other event, and any exception (including a null event name),
     * yields null.
     */
    @Override
    public String handleEvent(String str, String str2) {
        boolean z;
        try {
            // 65535 is char -1 and matches no case, so an unknown name ends in the default branch.
            char c = 65535;
            // The hash picks a candidate and equals() confirms it, so two names that share a hash
            // cannot be confused.
            switch (str.hashCode()) {
                case -1864921945:
                    if (str.equals("onCanvasAdStateChange")) {
                        c = 8;
                        break;
                    }
                    break;
                case -964357775:
                    if (str.equals("record_status_check_message")) {
                        c = 14;
                        break;
                    }
                    break;
                case -867024375:
                    if (str.equals("readerpv")) {
                        c = 1;
                        break;
                    }
                    break;
                case -500436613:
                    if (str.equals("resetChapterTailAdData")) {
                        c = 7;
                        break;
                    }
                    break;
                case -283432309:
                    if (str.equals("reader_onScrollStateChanged")) {
                        c = 10;
                        break;
                    }
                    break;
                case 41461629:
                    // Matched exactly as spelled; the sender must use this same string.
                    if (str.equals("rerader_on_resume")) {
                        c = 16;
                        break;
                    }
                    break;
                case 124892118:
                    if (str.equals("show_last_page")) {
                        c = 15;
                        break;
                    }
                    break;
                case 511892280:
                    if (str.equals("pirated_menu_closed")) {
                        c = 17;
                        break;
                    }
                    break;
                case 558762660:
                    if (str.equals("beforelastpage")) {
                        c = 3;
                        break;
                    }
                    break;
                case 742312779:
                    if (str.equals("checkAd")) {
                        c = 5;
                        break;
                    }
                    break;
                case 1071124325:
                    if (str.equals("start_reader_params")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1097077170:
                    if (str.equals("resetad")) {
                        c = 6;
                        break;
                    }
                    break;
                case 1107045240:
                    if (str.equals("onCanvasChapterTailAdStateChange")) {
                        c = 9;
                        break;
                    }
                    break;
                case 1219687464:
                    if (str.equals("setCurPageId")) {
                        c = 13;
                        break;
                    }
                    break;
                case 1272743085:
                    if (str.equals("reader_on_turn_page")) {
                        c = 11;
                        break;
                    }
                    break;
                case 1611436540:
                    if (str.equals("need_show_ad")) {
                        c = 12;
                        break;
                    }
                    break;
                case 1761235416:
                    if (str.equals("set_default_bottom_str")) {
                        c = 0;
                        break;
                    }
                    break;
                case 2073589650:
                    if (str.equals("reader_on_pause")) {
                        c = 4;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    BottomTextHolder.getInstance().cacheKey = str2;
                    return null;
                case 1:
                    // Steps 1 and 2 are independent: the pv report is skipped when there is no
                    // reporter, but the ad signal is still parsed.
                    if (ReaderPvReporter.getInstance() != null) {
                        ReaderPvReporter.getInstance().reportReaderPv(str2);
                    }
                    NovelAdUtils.parseAdSignal(str2);
                    int i = -1;
                    // A missing preferences object counts as -1, so the stored counter becomes 0.
                    SharedPreferences preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    if (preferences != null) {
                        i = preferences.getInt("KEY_DANMU_CHAPTER_TURN_COUNT", -1);
                    }
                    // The stored counter is bumped, but the interval test below uses the value
                    // read before the bump.
                    SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", i + 1);
                    int interval = 0;
                    DanmuConfig danmuConfig = AnimationParser.getConfig();
                    if (danmuConfig != null) {
                        DanmuSettings settings = danmuConfig.settings;
                        if (settings != null) {
                            TurnRule turnRule = settings.turnRule;
                            if (turnRule != null) {
                                interval = turnRule.interval;
                            }
                        }
                    }
                    // With interval 3, reads of 0 and 3 each reset the counter to 1 and enable
                    // danmu. Values 1 and 2 only increment. The first-ever read, -1, does not
                    // match because Java's -1 % 3 is -1. An interval of 0 or a missing rule never
                    // enables and lets the counter keep growing.
                    if (interval > 0 && i % interval == 0) {
                        SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", 1);
                        AnimationParser.enabled = true;
                    }
                    return null;
                case 2:
                    try {
                        // A missing key gives chapterIndex 0 and useCache false. Malformed JSON
                        // leaves both fields unchanged.
                        JSONObject jSONObject = new JSONObject(str2);
                        ReaderUbcReporter.chapterIndex = jSONObject.optInt("chapterIndex");
                        ReaderUbcReporter.useCache = jSONObject.optBoolean("useCache");
                        return null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                case 3:
                    PageHelper.loadCatalogForLastPage(str2);
                    return null;
                case 4:
                    // On pause the banner countdown stops, ad config reloads, and all three video
                    // ad players are stopped.
                    pauseBannerCountDown();
                    NovelAdConfig.loadAdConfig();
                    NovelAdVideoController.stopPlayback(true, false);
                    NovelAdVvController.notifyPlayerState(true, false);
                    NovelAdHvVideoHelper.stopPlaybackAndNotify(true, false);
                    return null;
                case 5:
                    NovelAdUtils.parseAdSignal(str2);
                    return null;
                case 6:
                    if (ReaderViewFactory.getInstance().currentAdState != null) {
                        ReaderViewFactory.getInstance().currentAdState.resetAdState();
                    }
                    return null;
                case 7:
                    if (ReaderViewFactory.getInstance().cachedEntry != null) {
                        ReaderViewFactory.getInstance().cachedEntry.setAdState(0);
                    }
                    return null;
                case 8:
                    try {
                        // str2 must be a decimal state. 0 stops, 1 starts, 2 resumes, 3 removes;
                        // other numbers are ignored. Non-numeric text throws and is logged. When
                        // ads are disabled every state is ignored.
                        ReaderAdHostView readerAdHostView = ReaderViewFactory.getInstance().currentAdState;
                        if (readerAdHostView == null) {
                            return null;
                        }
                        BannerLifecycle bannerLifecycle = readerAdHostView.attachListener;
                        if (bannerLifecycle == null || NovelUtility.isAdDisabled()) {
                            return null;
                        }
                        switch (Integer.parseInt(str2)) {
                            case 0:
                                bannerLifecycle.onStop();
                                return null;
                            case 1:
                                bannerLifecycle.onStart();
                                return null;
                            case 2:
                                bannerLifecycle.onResume();
                                return null;
                            case 3:
                                bannerLifecycle.onRemove();
                                // Only the banner removal path may show the auth tips; the
                                // chapter-tail path below does not.
                                NovelGuideUtils.maybeShowAuthTips();
                                return null;
                            default:
                                return null;
                        }
                    } catch (Exception e2) {
                        NovelLog.printStackTrace(e2);
                        return null;
                    }
                case 9:
                    try {
                        // Same state mapping as the banner case, applied to the cached
                        // chapter-tail entry.
                        NovelRewardAdHost novelRewardAdHost = ReaderViewFactory.getInstance().cachedEntry;
                        if (novelRewardAdHost == null) {
                            return null;
                        }
                        BannerLifecycle bannerLifecycle2 = novelRewardAdHost.pendingTask;
                        if (bannerLifecycle2 == null || NovelUtility.isAdDisabled()) {
                            return null;
                        }
                        switch (Integer.parseInt(str2)) {
                            case 0:
                                bannerLifecycle2.onStop();
                                return null;
                            case 1:
                                bannerLifecycle2.onStart();
                                return null;
                            case 2:
                                bannerLifecycle2.onResume();
                                return null;
                            case 3:
                                bannerLifecycle2.onRemove();
                                return null;
                            default:
                                return null;
                        }
                    } catch (Exception e3) {
                        NovelLog.printStackTrace(e3);
                        return null;
                    }
                // Accepted and ignored here so these frequent events never reach
                // TingMessageHandler.
                case 10:
                    return null;
                case 11:
                    return null;
                case 12:
                    return NovelAdConfig.shouldShowAd(str2) ? "1" : "0";
                case 13:
                    AdPageTracker.getInstance().setCurPageId(str2);
                    return null;
                case 14:
                    StatReporter.getInstance().reportStatusCheck(str2);
                    return null;
                case 15:
                    // These two cases break out instead of returning, so the flag assignment after
                    // the switch runs. The last page turns ads on and a resume turns them off.
                    z = true;
                    break;
                case 16:
                    // Registration happens on every resume, not only the first.
                    NovelUtils.registerComponent(new SdkComponentStub());
                    z = false;
                    break;
                case 17:
                    ChapterCache.getInstance().reportCacheInfo();
                    return null;
                default:
                    // Any unmatched name, including ones the handler does not know, goes here; its
                    // result, null or not, is returned as is.
                    String handleMessage = TingMessageHandler.getInstance().handleMessage(str, str2);
                    if (handleMessage != null) {
                        return handleMessage;
                    }
                    return null;
            }
            NovelAdUtils.adEnabled = z;
            return null;
        } catch (Exception e4) {
            NovelLog.printStackTrace(e4);
            return null;
        }
    }

    @Override
    public void onEvent(String str, String str2) {
        NovelUtils.refreshState();
    }
}
