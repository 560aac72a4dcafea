/*
 * Static helpers for the reader's ad layer: they read the ad data cached for the current reader
 * page, bind large horizontal and vertical video ads to their views, show the reward and share
 * flows, and send reader and encode-page statistics. Current-ad lookups chain through
 * AdPageManager's curPageId, getAdConfig, getFirstAdItem and getFirstAdData, and each returns null
 * when the page id is missing or any link of that chain is null or empty. Several report methods
 * read the active book and chapter from ReaderExecutorHolder.executor, switch the from and value
 * channel fields when the book is marked hijacked, and pass the result to AdUtils.reportStatistic
 * with a numeric event id. Video binding and share start are posted through
 * ThreadUtils.runOnUiThread, while the desktop shortcut is handed to ThreadUtils.executeTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.DeferredActivityTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelActivityListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdDataCache;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdConfig2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ComposeAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.PayConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DialogHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2.NovelRewardAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.perf.DurationTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BuyFreeAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.CustomAlertDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PayPreviewHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.share.ShareEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.verticalvideo.VerticalVideoBindTask;
import com.bytedance.sdk.commonsdk.biz.proguard.video.BindControllerTask;
import com.bytedance.sdk.commonsdk.biz.proguard.video.BindVideoTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;

import novel.novel.reader.ad.novel.event.AdEventType;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import app.reader.ad.stats.click.type.ActionType;
import app.book.source.BookSource;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import reader.chapter.model.RewardAdData;
import app.novel.promo.PromoInfo;

/**
 * Holds only static members and is abstract, so it is used without instances; its static fields
 * are shared by every caller.
 */
public abstract class NovelAdUtils {
    public static boolean adEnabled;
    public static String currentCid;
    public static String currentAdId;

    /**
     * With no network connection, shows the network-error toast and returns without requesting;
     * otherwise asks PayPreviewHelper for a fresh pay preview, whose result goes to a new
     * BuyFreeAdListener.
     */
    @SuppressLint("PrivateResource")
    public static final void refreshNovelAd() {
        AppHelper.getAppContext();
        if (!NetworkUtils2.isNetworkConnected()) {
            DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_net_error).show(false);
            return;
        }
        PayPreviewHelper.instance.requestPreview(new BuyFreeAdListener());
    }

    /**
     * Opens a guide activity and, when the shortcut icon renders, queues a ShortcutTask carrying
     * the title, the icon bitmap and a target intent parsed from a fixed URI. If that URI fails to
     * parse, the method does nothing at all.
     */
    public static void addShortcutToDesktop(Context context) {
        Intent intent;
        Bitmap bitmap = null;
        String title = "\u767e\u5ea6\u5c0f\u8bf4";
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so the string is read as an intent-scheme URI;
            // any parse exception is printed and leaves intent null.
            intent = Intent.parseUri("baiduboxapp://appTab/select?item=home&upgrade=0&params=%7B%22channel%22%3A%2232%22%2C%22ceiling%22%3A%221%22%2C%22tab_info%22%3A%7B%22id%22%3A%2232%22%2C%22name%22%3A%22%E5%B0%8F%E8%AF%B4%22%2C%22canDelete%22%3A%221%22%2C%22canDegrade%22%3A%221%22%2C%22canTTS%22%3A%220%22%2C%22rnInfo%22%3A%7B%22bundleId%22%3A%22box.rnplugin.feedhn%22%2C%22moduleName%22%3A%22Novel%22%7D%7D%2C%22tab_extend_info%22%3A%22%7B%5C%22fromaction%5C%22%3A%5C%22novel_reader%5C%22%7D%22%7D&next=baiduboxapp%3a%2f%2fnovel%2fopenNovelTab%3fparam%3d%257b%2522fromaction%2522%253a%2522shortcut%2522%252c%2522tab%2522%253a1000%257d", 1);
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        if (intent != null) {
            Drawable novelIcon = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
            if (novelIcon != null) {
                int iconW = novelIcon.getIntrinsicWidth();
                int iconH = novelIcon.getIntrinsicHeight();
                // Drawables without an intrinsic size report -1, as plain color drawables do, so
                // no bitmap is made and the shortcut task is skipped below, though the guide
                // activity still opens.
                if (iconW > 0 && iconH > 0) {
                    // -1 is an opaque drawable, which needs no alpha channel
                    Bitmap.Config config = novelIcon.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                    try {
                        bitmap = Bitmap.createBitmap(iconW, iconH, config);
                        if (bitmap != null) {
                            Canvas canvas = new Canvas(bitmap);
                            novelIcon.setBounds(0, 0, iconW, iconH);
                            novelIcon.draw(canvas);
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        // An OutOfMemoryError is caught here too; if createBitmap fails, bitmap
                        // stays null and only the shortcut step is skipped.
                        e.printStackTrace();
                    }
                }
            }
            // Sets all four pending transition animation values to 0 before the guide activity is
            // opened.
            TranslucentActivityHelper.setPendingTransitionAnims(0, 0, 0, 0);
            Intent intent2 = new Intent(AppHelper.getAppContext(), NovelFloatGuideActivity.class);
            // The guide type marks the shortcut result as unknown; the guide is opened before the
            // shortcut task is even queued.
            intent2.putExtra("guide_type", "add_shelf_short_cut_result_unknown");
            intent2.putExtra("is_fullscreen", false);
            NetworkUtils2.openActivity(AppHelper.getAppContext(), intent2);
            if (bitmap != null && !TextUtils.isEmpty(title)) {
                // Queued only when rendering produced a bitmap; the task name and numeric argument
                // go to ThreadUtils.executeTask as given.
                ThreadUtils.executeTask(new ShortcutTask(context, title, bitmap, intent), "novel_add_to_shelf", 3);
            }
        }
    }

    /**
     * Builds the reward dialog text from rewardAdData and shows a CustomAlertDialog whose buttons
     * are handled by a DialogHandler holding rewardAdData and hasAdData. Returns early with no top
     * activity; a null rewardAdData throws NullPointerException.
     */
    public static final void showRewardDialog(boolean hasAdData, RewardAdData rewardAdData) {
        if (ActivityStack.getInstance().getTopActivity() == null) {
            ActivityStack.getInstance().getTopActivity();
            return;
        }
        Activity act = ActivityStack.getInstance().getTopActivity();
        String content = "";
        String message = "";
        // For type "time", value is divided by 60 with integer division for the minute text:
        // "1800" gives "30", "90" gives "1". A non-numeric value is caught, leaving content and
        // message empty.
        if ("time".equals(rewardAdData.type)) {
            String timeContent = "";
            try {
                String minute = String.valueOf(Integer.parseInt(rewardAdData.value) / 60);
                timeContent = act.getString(R.string.novel_ad_reward_dig_content_freetime, new Object[]{minute});
                message = act.getString(R.string.novel_text_free_time, new Object[]{minute});
            } catch (Exception e) {
                e.printStackTrace();
            }
            content = timeContent;
        } else if ("chapter".equals(rewardAdData.type)) {
            // For type "chapter", value is inserted as is; any other type leaves content and
            // message empty.
            content = act.getString(R.string.novel_ad_reward_dig_content_freechapter, new Object[]{rewardAdData.value});
            message = act.getString(R.string.novel_text_free_chapter, new Object[]{rewardAdData.value});
        }
        PayConfig payConfig = PayPreviewHelper.instance.payConfig;
        // When the pay SDK flag is 1, an empty content opens the rule guide activity in fullscreen
        // instead of the dialog; otherwise content is replaced with the merged rule text wrapping
        // message, so the per-type content is dropped.
        if (payConfig != null && payConfig.supportPaySdk == 1) {
            if (TextUtils.isEmpty(content)) {
                if (ActivityStack.getInstance().getTopActivity() != null) {
                    Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
                    intent.putExtra("is_fullscreen", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStack.getInstance().getTopActivity().startActivity(intent);
                    return;
                }
                return;
            }
            content = act.getString(R.string.novel_dialog_rule_content_merge, new Object[]{message});
        }
        Context appContext = AppHelper.getAppContext();
        // Title and button labels come from the application context, while content was formatted
        // through the top activity. With the pay flag not 1, an unknown type reaches here with
        // empty content.
        new CustomAlertDialog(act, appContext.getString(R.string.novel_ad_reward_dig_title), content, appContext.getString(R.string.novel_ad_reward_dig_btn), 0, null, 0, appContext.getString(R.string.novel_ad_reward_watch_video_btn), 0, null, null, new DialogHandler(rewardAdData, hasAdData)).show();
    }

    /**
     * Serializes promoInfo to a share JSON with type "1" and posts a DeferredActivityTask to the
     * UI thread with a NovelActivityListener for activity. Returns true once posted, false on a
     * null activity, an empty JSON string or a JSONException.
     */
    public static boolean shareNovelAd(Activity activity, PromoInfo promoInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", promoInfo.title);
            jsonObject.put("type", "1");
            jsonObject.put("content", promoInfo.content);
            jsonObject.put("linkUrl", promoInfo.linkUrl);
            // Stored as a Uri object; JSONObject writes it through its toString() when serialized.
            jsonObject.put("iconUrl", Uri.parse(promoInfo.imageUrl));
            String content = jsonObject.toString();
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            ShareEntity solidifyShare = new ShareEntity();
            solidifyShare.value = jsonObject.toString();
            if (TextUtils.isEmpty(solidifyShare.value)) {
                return false;
            }
            BookSource source = BookSource.LIGHT;
            if (TextUtils.isEmpty(solidifyShare.propertyName)) {
                solidifyShare.propertyName = "none";
            }
            NovelActivityListener listener = new NovelActivityListener(activity);
            if (activity == null) {
                return false;
            }
            ThreadUtils.runOnUiThread(new DeferredActivityTask(activity, solidifyShare, listener));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Pauses the ad view's child animations, then, for a cached large horizontal video ad, binds
     * the cached host's video helper to adView on the UI thread. Ad data comes from AdDataCache
     * keyed by vid and the host from ReaderViewFactory.cachedEntry; a null host stops after the
     * pause.
     */
    public static void handleLargeVideoAd(String vid, View adView) {
        if (adView != null) {
            AdUtils.pauseChildAnimation((ViewGroup) adView.findViewById(R.id.ad_view_container));
        }
        NovelRewardAdHost currentHost = ReaderViewFactory.getInstance().cachedEntry;
        if (currentHost != null) {
            // The NovelAdInnerJiliTextView animation is paused only when useJiliText is set on the
            // host and the view contains one.
            if (currentHost.useJiliText && adView != null) {
                NovelAdInnerJiliTextView jiliTextView = (NovelAdInnerJiliTextView) adView.findViewById(R.id.ad_jili_text_view);
                if (jiliTextView != null) {
                    jiliTextView.pauseAnimation();
                }
            }
            AdData2 adData = AdDataCache.getInstance().cache == null ? null : AdDataCache.getInstance().cache.get(vid);
            VideoAdInfo videoInfo = adData != null ? adData.getVideoAdInfo() : null;
            // Only the styles largeVideo and largeVideoDownload bind here; vertical styles are
            // ignored by this method.
            if (adData != null && videoInfo != null && !TextUtils.isEmpty(videoInfo.style) && ("largeVideo".equals(videoInfo.style) || "largeVideoDownload".equals(videoInfo.style))) {
                NovelAdHvVideoHelper controller = currentHost.adLoader;
                if (controller != null && !TextUtils.isEmpty(vid) && adView != null) {
                    AdData2 data = AdDataCache.getInstance().cache == null ? null : AdDataCache.getInstance().cache.get(vid);
                    VideoAdInfo info = null;
                    if (data != null) {
                        VideoAdInfo pi = data.getVideoAdInfo();
                        if (pi != null && ("largeVideo".equals(pi.style) || "largeVideoDownload".equals(pi.style))) {
                            info = data.getVideoAdInfo();
                        }
                    }
                    // Posted through ThreadUtils.runOnUiThread; info is the VideoAdInfo that
                    // passed the style check, re-read from the cache.
                    ThreadUtils.runOnUiThread(new BindVideoTask(controller, info, adView));
                }
            }
        }
    }

    /**
     * Returns null when curPageId is null or empty, otherwise whatever getCacheEntry returns for
     * that id.
     */
    public static AdData2 getAdConfig() {
        String adId = AdPageManager.getInstance().curPageId;
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        return AdPageManager.getInstance().getCacheEntry(adId);
    }

    /**
     * Walks composeResponse.ads[0].adInfos[0], returning null when any link is null or any list is
     * empty; only the first entry of each list is read.
     */
    public static AdMaterialBundle getFirstAdItem(AdData2 adData) {
        if (adData == null) {
            return null;
        }
        ComposeAdResponse response = adData.composeResponse;
        if (response == null) {
            return null;
        }
        List<AdConfig2> adRequestItem = response.ads;
        if (adRequestItem == null || adRequestItem.size() == 0) {
            return null;
        }
        AdConfig2 ai = adRequestItem.get(0);
        if (ai == null) {
            return null;
        }
        List<AdMaterialBundle> aai = ai.adInfos;
        if (aai == null || aai.size() == 0) {
            return null;
        }
        return aai.get(0);
    }

    /**
     * Large video info for the current page id via AdPageManager.getLargeVideoInfo, or null when
     * there is no page id.
     */
    public static VideoAdInfo getCurrentAdItem() {
        String adId = AdPageManager.getInstance().curPageId;
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        return AdPageManager.getInstance().getLargeVideoInfo(adId);
    }

    /**
     * First creative of the first ad item of the current page, or null. getAdConfig is run again
     * for each step, so every step re-reads the page id and cache.
     */
    public static AdMaterial getFirstAdData() {
        if (getAdConfig() != null && getFirstAdItem(getAdConfig()) != null) {
            List<AdMaterial> materialList = getFirstAdItem(getAdConfig()).creatives;
            if (materialList != null && materialList.size() != 0) {
                return materialList.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the id of the first ad item of the current page, or null.
     */
    public static String getFirstAdId() {
        if (getAdConfig() != null && getFirstAdItem(getAdConfig()) != null) {
            return getFirstAdItem(getAdConfig()).id;
        }
        return null;
    }

    /**
     * Maps the reader theme name, compared case-insensitively, to a color: defaultDark gives
     * -16777216 (0xFF000000, opaque black), the listed light themes give the session's background
     * color, and a null or other theme, or any exception, gives -1.
     */
    public static int getReaderThemeColor(Context context) {
        try {
            // getReaderTheme is invoked by name with no arguments; a result that is not a String
            // throws ClassCastException, caught below as -1.
            String theme = (String) ReaderSession.getInstance(context).invoke("getReaderTheme", new Object[0]);
            if (theme == null) {
                return -1;
            }
            // Read before the theme checks, so an exception from getBackgroundColor yields -1 even
            // for defaultDark.
            int theColor = ReaderSession.getInstance(context).getBackgroundColor();
            if (theme.equalsIgnoreCase("defaultDark")) {
                return -16777216;
            }
            if (theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray") || theme.equalsIgnoreCase("parchment") || theme.equalsIgnoreCase("darkyellow") || theme.equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory") || theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("lite_gray") || theme.equalsIgnoreCase("lite_yellow") || theme.equalsIgnoreCase("lite_brown") || theme.equalsIgnoreCase("lite_green") || theme.equalsIgnoreCase("lite_pick")) {
                return theColor;
            }
            return -1;
        } catch (Exception e2) {
            e2.printStackTrace();
            return -1;
        }
    }

    /**
     * Hands the cached slot to the chapter ad check (ads.NovelAdUtils.handleChapterAd) only when
     * contextId has at least four colon-separated fields. For
     * example, "a:b:c:7" uses 7. A non-numeric fourth field throws NumberFormatException to the
     * caller.
     */
    public static void parseAdSignal(String contextId) {
        if (!TextUtils.isEmpty(contextId) && contextId.split(":").length >= 4) {
            String[] params = contextId.split(":");
            // The cache key is the last-read time as text, not a field of contextId; only the
            // fourth field is used, as the second getAdCache argument.
            String id = String.valueOf(ReaderStatus.getLastReadTime());
            com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.handleChapterAd(NovelAdRepository.INSTANCE.getAdCache(id, Integer.valueOf(params[3]).intValue()));
        }
    }

    /**
     * Reports the time elapsed since tracker.timer started as an adrequesttime stat for the reader
     * page, then closes the tracker.
     */
    public static void reportReaderDuration(DurationTracker tracker) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "adrequesttime");
        ext.put("page", "reader");
        ext.put("from", "novel");
        ext.put("value", NovelPayEvents.channel);
        JSONObject json = new JSONObject();
        try {
            // duration is computed against System.currentTimeMillis(), so the start time must be
            // on that clock: a start of 1000 and a current time of 1450 gives 450.
            json.put("bookid", String.valueOf(ReaderStatus.getLastReadTime()));
            json.put("duration", System.currentTimeMillis() - tracker.timer.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON goes under ext even if a put failed, holding only the fields written before the
        // failure.
        ext.put("ext", json.toString());
        tracker.report(ext);
        tracker.close();
    }

    /**
     * Same report as reportReaderDuration for the encode reader page, with gid and cid instead of
     * bookid. ReaderExecutorHolder.executor must be non-null, or this throws NullPointerException.
     */
    public static void reportEncodeDuration(DurationTracker tracker) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "adrequesttime");
        ext.put("page", "encodereader");
        ext.put("from", "novel_encode");
        ext.put("value", NovelPayEvents.channel);
        AdInfo2 adInfo = ReaderExecutorHolder.executor;
        BookInfo bookInfo = adInfo.bookInfo;
        TaskInfo cai = adInfo.currentChapter;
        String cid = "";
        // cid is the current chapter's info.appName, empty when there is no current chapter or
        // info.
        if (cai != null && cai.info != null) {
            cid = cai.info.appName;
        }
        JSONObject json = new JSONObject();
        try {
            // gid and cid are written only when bookInfo is present; duration is always written.
            if (bookInfo != null) {
                json.put("gid", bookInfo.bookId);
                json.put("cid", cid);
            }
            json.put("duration", System.currentTimeMillis() - tracker.timer.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ext.put("ext", json.toString());
        tracker.report(ext);
        tracker.close();
    }

    /**
     * Sends stat 1024 for the encode reader; pageName is empty when show is "show" and
     * "encodereader" otherwise. A null show throws NullPointerException.
     */
    public static void reportEncodeShow(String show, String page) {
        String pageName = show.equals("show") ? "" : "encodereader";
        String from = "novel_encode";
        String value = NovelPayEvents.channel;
        HashMap<String, String> hashMap = new HashMap<>();
        AdInfo2 adInfo = ReaderExecutorHolder.executor;
        BookInfo bookInfo = adInfo.bookInfo;
        TaskInfo cai = adInfo.currentChapter;
        ChapterExtra pageInfo = adInfo.getCurrentChapterExtra();
        String cid = "";
        if (cai != null && cai.info != null) {
            cid = cai.info.appName;
        }
        String cpid = "";
        if (pageInfo != null) {
            cpid = pageInfo.cpId;
        }
        if (bookInfo != null) {
            // A hijacked book switches value and from to the hijack channel and takes cid from
            // bookInfo.chapterId instead of the current chapter; an empty bookId is replaced by a
            // name built from sourceId and sourceTitle.
            if (bookInfo.hijacked) {
                value = "aladdin_zhuanma";
                from = "novel_hijack";
                String gid = bookInfo.bookId;
                if (TextUtils.isEmpty(gid)) {
                    gid = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(bookInfo.sourceId, bookInfo.sourceTitle);
                }
                hashMap.put("gid", gid);
                hashMap.put("cid", bookInfo.chapterId);
            } else {
                hashMap.put("cid", cid);
                hashMap.put("gid", bookInfo.bookId);
            }
            // cpid comes from the current chapter extra and is empty without one; with no
            // bookInfo, no gid, cid or cpid is sent.
            hashMap.put("cpid", cpid);
        }
        AdUtils.reportStatistic("1024", show, page, pageName, from, value, hashMap);
    }

    /**
     * Stat 1022 with the fixed name "noad"; arguments are forwarded in the order page, value,
     * "noad", "novel", thirdTicket.
     */
    public static void reportNoAdShow(String page, String value, String thirdTicket) {
        AdUtils.reportStatistic("1022", page, value, "noad", "novel", thirdTicket, null);
    }

    /** A reader ad event (shown, discarded) as a reader stat of its name. */
    public static void reportEvent(AdEventType type) {
        if (type != null) {
            reportReaderEvent(type.name().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Sends stat 932 for the reader page with bookid set to the last-read time as text. For a
     * hijacked book, from and the channel switch as in reportEncodeShow;
     * ReaderExecutorHolder.executor must be non-null.
     */
    public static void reportReaderEvent(String value) {
        String readerPage = "reader";
        HashMap<String, String> hashMap = new HashMap<>();
        String bid = String.valueOf(ReaderStatus.getLastReadTime());
        String from = "novel";
        String value2 = NovelPayEvents.channel;
        BookInfo bookInfo = ReaderExecutorHolder.executor.bookInfo;
        if (bookInfo != null && bookInfo.hijacked) {
            value2 = "aladdin_zhuanma";
            from = "novel_hijack";
            if (TextUtils.isEmpty(bid)) {
                bid = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(bookInfo.sourceId, bookInfo.sourceTitle);
            }
        }
        hashMap.put("bookid", bid);
        AdUtils.reportStatistic("932", "", readerPage, value, from, value2, hashMap);
    }

    /**
     * Stat 1022 on the readpage page, with the same argument layout as reportNoAdShow.
     */
    public static void reportReadPageEvent(String type, String source, String page) {
        AdUtils.reportStatistic("1022", type, "readpage", source, "novel", page, null);
    }

    /**
     * Sends stat 932 for the encode reader with gid and cid of the current book. gid is put only
     * when non-empty, while cid is put whenever bookInfo exists, even as an empty string; with no
     * bookInfo neither is sent.
     */
    public static void reportBookStat(String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        AdInfo2 adInfo = ReaderExecutorHolder.executor;
        BookInfo bookInfo = adInfo.bookInfo;
        TaskInfo cai = adInfo.currentChapter;
        String cid = "";
        if (cai != null && cai.info != null) {
            cid = cai.info.appName;
        }
        String gid = "";
        if (bookInfo != null) {
            gid = bookInfo.bookId;
        }
        String from = "novel_encode";
        String page = NovelPayEvents.channel;
        if (bookInfo != null) {
            String gid2 = gid;
            // A hijacked book uses the hijack channel, takes cid from bookInfo.chapterId and, if
            // bookId is empty, a gid built from sourceId and sourceTitle.
            if (bookInfo.hijacked) {
                page = "aladdin_zhuanma";
                from = "novel_hijack";
                if (TextUtils.isEmpty(gid2)) {
                    gid2 = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(bookInfo.sourceId, bookInfo.sourceTitle);
                }
                cid = bookInfo.chapterId;
                gid = gid2;
            } else {
                gid = gid2;
            }
        }
        if (bookInfo != null) {
            if (!TextUtils.isEmpty(gid)) {
                hashMap.put("gid", gid);
            }
            hashMap.put("cid", cid);
        }
        AdUtils.reportStatistic("932", "", "encodereader", value, from, page, hashMap);
    }

    public static void reportAdEvent(Object slot, PageType pageType, InfoType adType, String adName, String extJson, String from, String adChannel, String promotionId) {
    }

    @Deprecated
    public static void logAdEvent(ActionType type, PageType pageType, InfoType adType, String extJson, String from, String adChannel, String promotionId, String reason) {
    }

    /**
     * Wraps the map under the DELEGATION_BUNDLE key; HashMap is Serializable, so putSerializable
     * accepts it.
     */
    public static Bundle buildBundle(HashMap<String, String> bundle) {
        Bundle params = new Bundle();
        params.putSerializable("DELEGATION_BUNDLE", bundle);
        return params;
    }

    /**
     * Logs a CLICK with reason "0" and from "0" when the reader session mode is 2, "1" otherwise.
     * Then it either dispatches the given clickUrls or, when shouldDispatch is false, gathers
     * click URLs from the current page's first creative, ignoring clickUrls.
     */
    public static void onAdClick(PageType pageType, InfoType adType, String extJson, boolean shouldDispatch, List<String> clickUrls) {
        String from = "1";
        if (ReaderSession.getInstance(AppHelper.getAppContext()).mode == 2) {
            from = "0";
        }
        logAdEvent(ActionType.CLICK, pageType, adType, extJson, from, null, null, "0");
        if (shouldDispatch) {
            AdEventDispatcher.dispatch(clickUrls);
        } else {
            collectClickUrls();
        }
    }

    /**
     * Logs the given action for an image ad on the novel detail page, passing the first ad id in
     * the extJson position.
     */
    public static void onAdImageClick(ActionType action) {
        logAdEvent(action, PageType.NOVELDETAIL, InfoType.IMAGE, getFirstAdId(), null, null, null, null);
    }

    /**
     * Gathers the non-empty show_url strings from the monitorUrls array of the current page's
     * first creative; entries that are not JSON objects, or lack the key, are skipped because
     * optString returns an empty string.
     */
    public static void collectShowUrls() {
        List<String> showUrls = null;
        if (getFirstAdData() != null) {
            JSONArray monitorUrls = getFirstAdData().monitorUrls;
            if (monitorUrls != null) {
                showUrls = new ArrayList<>();
                for (int i = 0; i < monitorUrls.length(); i++) {
                    JSONObject item = monitorUrls.optJSONObject(i);
                    if (item != null) {
                        String url = item.optString("show_url");
                        if (!TextUtils.isEmpty(url)) {
                            showUrls.add(url);
                        }
                    }
                }
            }
        }
        if (showUrls != null && showUrls.size() > 0) {
            // The collected URLs are not used further.
            for (String url2 : showUrls) {
            }
        }
    }

    /**
     * Same walk as collectShowUrls, but reads click_url from each monitor entry.
     */
    public static void collectClickUrls() {
        List<String> clickUrls = null;
        if (getFirstAdData() != null) {
            JSONArray monitorUrls = getFirstAdData().monitorUrls;
            if (monitorUrls != null) {
                clickUrls = new ArrayList<>();
                for (int i = 0; i < monitorUrls.length(); i++) {
                    JSONObject item = monitorUrls.optJSONObject(i);
                    if (item != null) {
                        String url = item.optString("click_url");
                        if (!TextUtils.isEmpty(url)) {
                            clickUrls.add(url);
                        }
                    }
                }
            }
        }
        if (clickUrls != null && clickUrls.size() > 0) {
            // The collected URLs are not used further.
            for (String url2 : clickUrls) {
            }
        }
    }

    /**
     * Pauses the ad view's child animations, then binds the matching video controller of
     * ReaderViewFactory's current host to mAdView on the UI thread, chosen by the style of the
     * AdPageManager cache entry for id. Unlike handleLargeVideoAd, both horizontal and vertical
     * large video styles are handled.
     */
    public static void bindAdView(String id, View mAdView) {
        if (mAdView != null) {
            AdUtils.pauseChildAnimation((ViewGroup) mAdView.findViewById(R.id.ad_view_container));
        }
        ReaderAdHostView host = ReaderViewFactory.getInstance().currentAdState;
        if (host != null) {
            AdData2 adData = AdPageManager.getInstance().cache == null ? null : AdPageManager.getInstance().cache.get(id);
            VideoAdInfo info = adData != null ? adData.getVideoAdInfo() : null;
            if (adData != null && info != null && !TextUtils.isEmpty(info.style)) {
                String style = info.style;
                // Horizontal styles use host.largeVideoHolder with info from
                // getLargeVideoInfo(id); a missing controller returns before the theme refresh.
                if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {
                    NovelAdVideoController controller = host.largeVideoHolder;
                    if (controller == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(id) && mAdView != null) {
                        VideoAdInfo vi = AdPageManager.getInstance().getLargeVideoInfo(id);
                        ThreadUtils.runOnUiThread(new BindControllerTask(controller, vi, mAdView));
                    }
                } else if ("largeVideoVertical".equals(style) || "largeVideoDownloadVertical".equals(style)) {
                    // Vertical styles use host.downloadVideoHolder; videoInfo is re-read from the
                    // cache and kept only if its style is still vertical, otherwise null is bound.
                    NovelAdVvController ctr = host.downloadVideoHolder;
                    if (ctr == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(id) && mAdView != null) {
                        AdData2 data = AdPageManager.getInstance().cache == null ? null : AdPageManager.getInstance().cache.get(id);
                        VideoAdInfo videoInfo = null;
                        if (data != null) {
                            VideoAdInfo pi = data.getVideoAdInfo();
                            if (pi != null && ("largeVideoVertical".equals(pi.style) || "largeVideoDownloadVertical".equals(pi.style))) {
                                videoInfo = data.getVideoAdInfo();
                            }
                        }
                        ThreadUtils.runOnUiThread(new VerticalVideoBindTask(ctr, videoInfo, mAdView));
                    }
                } else {
                    // Any other style returns without refreshing the host theme.
                    return;
                }
                // Reached only for a large video style whose controller exists, even when id is
                // empty or mAdView is null and no bind was posted; the host theme follows the
                // current night mode.
                host.refreshAdTheme(NightModeHelper.isNightMode());
            }
        }
    }
}
