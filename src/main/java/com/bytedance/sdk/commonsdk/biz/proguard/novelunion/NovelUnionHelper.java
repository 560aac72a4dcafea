/*
 * Gives a host app static entry points to tune and drive novel-reader ads, reward videos, the
 * novel home tab and reader navigation. Almost every entry point first calls
 * AppStateHelper.getInstance().refresh(). openNovelUrl does so only after isAppContextReady
 * passes, openNovelReader reaches it only through openNovelUrl, and releaseHomeTab and
 * scheduleRewardVideo never call it. Settings go either into static fields of ReaderHelper,
 * AdExposureHelper and RewardVideoManager or into default SharedPreferences;
 * getRewardExperienceTime and loadRewardVideoTime read the reward experience time back from there.
 * The only state held here is homeTab, which createTabView sets and releaseHomeTab clears.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelunion;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.searchbox.discovery.novel.tab.NovelUnionHomeTab;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.NovelTabRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.AdExposureHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.RewardVideoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.host.AppHost;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.media.NovelHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.locator.ServiceRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import novelsdk.core.runtime.ad.state.AdRuntime;
import app.webkit.init.BlinkInitHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import reader.core.book.view.enums.PageCursor;

public class NovelUnionHelper {

    /**
     * Set by createTabView and cleared by releaseHomeTab. createTabView overwrites it without
     * calling onDestroy on an earlier tab, so releaseHomeTab only reaches the most recent one.
     */
    public static NovelUnionHomeTab homeTab;

    static {
        // Runs once, when this class is first initialized. The instance is not kept, so any effect
        // comes from its constructor alone.
        new NovelHijackHandler();
    }

    /**
     * Hands the interval to ReaderAdController.scheduleRefresh unchanged.
     */
    public static void setUpdateInterval(long interval) {
        AppStateHelper.getInstance().refresh();
        ReaderAdController.getInstance().scheduleRefresh(interval);
    }

    /**
     * showCount is stored in ReaderHelper.pageAdInterval, not in a field named after it.
     */
    public static void setSlideCounts(int showCount, int adPeriod) {
        AppStateHelper.getInstance().refresh();
        ReaderHelper.pageAdInterval = showCount;
        ReaderHelper.adPeriod = adPeriod;
    }

    /**
     * Forwards the index to the banner ad manager.
     */
    public static void setPageIndex(int index) {
        AppStateHelper.getInstance().refresh();
        AdRuntime instance = AdRuntime.instance;
        ReaderBannerAdManager.getInstance().setPageIndex(index);
    }

    public static void setNovelTabIndex(int index) {
        AppStateHelper.getInstance().refresh();
        AdRuntime instance = AdRuntime.instance;
        ReaderAdController.getInstance().setNovelTabIndex(index);
    }

    /**
     * Only whether cuid is non-empty matters here, because the value is not passed to
     * setCuidCookie. TextUtils.isEmpty already returns true for null.
     */
    public static void checkAndRefresh(Context context, String cuid) {
        AppStateHelper.getInstance().refresh();
        if (cuid != null && !TextUtils.isEmpty(cuid)) {
            BlinkInitHelper.getInstance(context).setCuidCookie();
        }
    }

    /**
     * Does nothing beyond refreshing app state.
     */
    public static void prepareNovelAd() {
        AppStateHelper.getInstance().refresh();
    }

    /**
     * Calling this repeatedly is harmless: after the first call homeTab is null and nothing
     * happens.
     */
    public static void releaseHomeTab() {
        NovelWebTab tab = homeTab;
        if (tab != null) {
            tab.onDestroy();
            homeTab = null;
        }
    }

    /**
     * Despite its name, this hides an ad in feed mode. In reader mode it sets ad state 3 and turns
     * to the next page.
     */
    public static void setAdVisible() {
        AppStateHelper.getInstance().refresh();
        // Feed mode hides only the first list row whose first child's second child contains a view
        // tagged "ad_view_container". Any later matching rows stay visible.
        // Feed mode is the reader's scrolling list (reader5.AppContextHolder, session mode 3).
        if (AppContextHolder.isListMode() &&
                AppContextHolder.get() != null) {
            // === 信息流逻辑 ===
            AppContextHolder acm = AppContextHolder.get();
            ListView listView = acm.listView;
            ViewGroup adContainer = null;
            if (listView != null && acm.adapter != null) {
                // getChildCount covers only the rows currently attached to the ListView, not every
                // adapter item, so an ad row scrolled off screen is not found.
                int childCount = listView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = acm.listView.getChildAt(i);
                    // A row matches only if it is a ViewGroup, its child 0 is a ViewGroup, and
                    // that child's child 1 holds the tag itself or in a descendant. It is the
                    // child-0 wrapper that gets hidden, not the row.
                    if (childAt instanceof ViewGroup && ((ViewGroup) childAt).getChildAt(0) instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) ((ViewGroup) childAt).getChildAt(0);
                        if (parent != null && parent.getChildAt(1) != null && parent.getChildAt(1).findViewWithTag("ad_view_container") != null) {
                            adContainer = parent;
                            break;
                        }
                    }
                }
            }
            // When no row matches, nothing changes.
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            // === 阅读器逻辑 ===
            ReaderAdController.getInstance().setAdState(3);
            ZLAndroidWidget readerView = ReaderHelper.getReaderWidget();
            TailPageView readerHelper = ReaderHelper.getCurrentRunnable();
            // The page turn and the two widget calls after it run only when the widget, the
            // current runnable and the widget's accessor are all non-null.
            if (readerView != null && readerHelper != null && readerView.V8NkqŇV8NkqơŇ() != null) {
                readerView.V8NkqŇV8NkqơŇ().d6XrQĎd6XrQҵĎ(true);
                // The flag set on the line above is applied before the turn, and the widget calls
                // that follow run after it.
                readerHelper.turnPage(PageCursor.next);
                readerView.G6yEAşG6yEAțş();
                readerView.a();
            }
        }
    }

    public static boolean isNovelAdEnabled() {
        AppStateHelper.getInstance().refresh();
        return NovelHelper.isEnabled();
    }

    /**
     * Reads the in-memory flag, not SharedPreferences, so it reflects saveRewardVideoConfig calls
     * made in this process.
     */
    public static boolean isRewardVideoSwitchOn() {
        AppStateHelper.getInstance().refresh();
        return RewardVideoManager.getInstance().rewardSwitchOn;
    }

    /**
     * Does nothing when the host or its context is null. apply writes to disk asynchronously. Only
     * the switch and interval are copied into RewardVideoManager; the experience time and free-ad
     * time live only in preferences.
     */
    public static void saveRewardVideoConfig(boolean rewardSwitchOn, int rewardInterval, int rewardExperienceTime, int rewardFreeAdTime) {
        AppStateHelper.getInstance().refresh();
        AppHost manager = ServiceRegistry.getInstance();
        if (manager != null) {
            Application context = manager.getApplicationContext();
            if (context != null) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                edit.putBoolean("reward_video_switch", rewardSwitchOn);
                edit.putInt("reward_video_interval", rewardInterval);
                // The misspelled key must match the reads in getRewardExperienceTime and
                // loadRewardVideoTime.
                edit.putInt("reward_video_expericence_time", rewardExperienceTime);
                edit.putInt("reward_video_free_ad_time", rewardFreeAdTime);
                edit.apply();

                RewardVideoManager.getInstance().rewardInterval = rewardInterval;
                RewardVideoManager.getInstance().rewardSwitchOn = rewardSwitchOn;
            }
        }
    }

    /**
     * Falls back to 3 when no context is available, the same as the preference default.
     */
    public static int getRewardExperienceTime() {
        AppStateHelper.getInstance().refresh();
        Context context = AppContext.getContext();
        if (context == null) {
            return 3;
        }
        // Same key and default as the read in loadRewardVideoTime.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("reward_video_expericence_time", 3);
    }

    /**
     * Despite its name, this writes AdExposureHelper's exposure fields, not RewardVideoManager's.
     */
    public static void setRewardVideoConfig(int interval, boolean switchOn) {
        AppStateHelper.getInstance().refresh();
        AdExposureHelper.exposureInterval = interval;
        AdExposureHelper.exposureEnabled = switchOn;
    }

    /**
     * Only persists the switch; no in-memory field is updated.
     */
    public static void saveSlideTouchSwitch(boolean switchOn) {
        AppStateHelper.getInstance().refresh();
        AppHost manager = ServiceRegistry.getInstance();
        if (manager != null) {
            Application context = manager.getApplicationContext();
            if (context != null) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                edit.putBoolean("ad_slide_touch_switch", switchOn);
                edit.apply();
            }
        }
    }

    /**
     * Only persists both counts; no in-memory field is updated.
     */
    public static void saveSlideTouchCounts(int showCount, int clickCount) {
        AppStateHelper.getInstance().refresh();
        AppHost manager = ServiceRegistry.getInstance();
        if (manager != null) {
            Application context = manager.getApplicationContext();
            if (context != null) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                edit.putInt("ad_slide_touch_show", showCount);
                edit.putInt("ad_slide_touch_click", clickCount);
                edit.apply();
            }
        }
    }

    /**
     * Schedules a reward only when a context exists and the in-memory reward switch is on. With no
     * stored value, time 3 becomes a 4000 ms delay.
     */
    public static void loadRewardVideoTime() {
        AppStateHelper.getInstance().refresh();
        AppHost manager = ServiceRegistry.getInstance();
        if (manager != null) {
            Application context = manager.getApplicationContext();
            if (context != null && RewardVideoManager.getInstance().rewardSwitchOn) {
                SharedPreferences appSharePrefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (appSharePrefs != null) {
                    scheduleRewardVideo(appSharePrefs.getInt("reward_video_expericence_time", 3));
                }
            }
        }
    }

    public static void scheduleRewardVideo(int time) {
        // 体验时长（秒）加一秒后发放奖励
        long delay = (time + 1) * 1000;
        Handler handler = RewardVideoManager.getInstance().handler;
        // Without a handler nothing is scheduled and rewardLoaded stays unchanged.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler's thread after the delay. The flag is set before the
                    // grant event is posted, so listeners see it already true.
                    RewardVideoManager.getInstance().rewardLoaded = true;
                    CacheFactory.getInstance().post(new NovelAdJiliVideoView.RewardGrantEvent());
                }
            }, delay);
        }
    }

    public static Context getContext() {
        AppStateHelper.getInstance().refresh();
        return AppContext.getContext();
    }

    /**
     * Returns before refreshing or posting anything when the app context is not ready. Otherwise
     * ConfigEvent is posted before the URI is opened with "inside".
     */
    public static void openNovelUrl(Context context, String url) {
        if (!AppStateHelper.getInstance().isAppContextReady()) {
            return;
        }
        AppStateHelper.getInstance().refresh();
        CacheFactory.getInstance().post(new ConfigEvent());
        NetworkUtils2.openUri(context, Uri.parse(url), "inside");
    }

    @Deprecated
    public static void openNovelReader(Context context, HistoryRecord bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // The numeric gid is sent as a string, and "free" is always "0".
        String bookId = String.valueOf(bookInfo.getGid());
        String bookName = bookInfo.getName();
        String author = bookInfo.getAuthor();
        String bookCover = bookInfo.getImage();
        JSONObject extra = new JSONObject();
        try {
            extra.put("gid", bookId);
            extra.put("name", bookName);
            extra.put("author", author);
            extra.put("free", "0");
            extra.put("image", bookCover);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extraStr = extra.toString();
        try {
            // URLEncoder uses form encoding, so a space in the name becomes '+'.
            extraStr = URLEncoder.encode(extraStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "baiduboxapp://novel/openReader?action=openReader&partner=novel&param=" + extraStr;
        openNovelUrl(context, url);
        // Set even when openNovelUrl returned early because the app context was not ready.
        ReaderHelper.feedItem = "history";
    }

    @Deprecated
    public static HistoryRecord getNovelBookInfo() {
        AppStateHelper.getInstance().refresh();
        return BookDownloadDao.getInstance().queryLatestRecord();
    }

    /**
     * Returns null without a context. Otherwise it posts ConfigEvent, replaces homeTab, builds its
     * view and only then registers the tab with NovelTabRegistry.
     */
    public static View createTabView(Context context, ViewGroup root) {
        AppStateHelper.getInstance().refresh();
        if (context == null) {
            return null;
        }
        CacheFactory.getInstance().post(new ConfigEvent());
        homeTab = new NovelUnionHomeTab(context);
        View tabView = homeTab.onCreateView(LayoutInflater.from(context), root, null);
        NovelTabRegistry.getInstance().register(homeTab);
        return tabView;
    }

    /**
     * Does nothing unless the banner ad view is a ViewGroup.
     */
    public static void showDefaultAdViews() {
        AppStateHelper.getInstance().refresh();
        View bannerView = ReaderBannerAdManager.getInstance().adView;
        if (bannerView instanceof ViewGroup) {
            ViewGroup viewParent = (ViewGroup) bannerView;
            int childCount = viewParent.getChildCount();
            // 第一个子视图之后，只显示默认广告
            for (int i = 1; i < childCount; i++) {
                View v = viewParent.getChildAt(i);
                // A null tag also gives GONE. Example: children [A, B tagged "default_ad", C]
                // leave A unchanged, show B and hide C.
                int showDefault = "default_ad".equals(v.getTag()) ? View.VISIBLE : View.GONE;
                v.setVisibility(showDefault);
            }
        }
    }
}
