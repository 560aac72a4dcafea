/*
 * Builds the views a reader host asks for by type string: chapter-end reward ads, in-page ads, an
 * operation banner, the shared bottom strip and book recommendation cards. Ad hosts are reused per
 * key through two keyed caches, each created with 3. The host used last is kept in currentAdState
 * or cachedEntry. bindAdView and releaseAdView are called with a rendered page root: bind
 * refreshes the current host's theme and video holders and pauses container animations, and
 * release restarts them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.operate.litereader.view.BookRecommedView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdMeta;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomView;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2.ChapterTailAdAttachListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2.NovelRewardAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.recommendpool.RecommendBookPool;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import novel.base.lib.feed.ad.item.model.AdItem;

public class ReaderViewFactory {
    /**
     * Maps a chapter id or cache key to its ReaderAdHostView, so a page that is requested again
     * gets the same host and ad state back.
     */
    public ChapterLruCache adStateCache = new ChapterLruCache(3);
    /**
     * The host chosen by the latest createReaderView, getAdView or bindAdView lookup; bindAdView
     * keeps the previous one when its key is not cached.
     */
    public ReaderAdHostView currentAdState;
    /**
     * Maps a chapter-end ad key to its NovelRewardAdHost.
     */
    public AdLruCache entryCache = new AdLruCache(3);
    /**
     * Set by getChapterEndAdView before getChapterEndAdViewRewardAdInside reads it, so the helper
     * must not be called first.
     */
    public NovelRewardAdHost cachedEntry;
    public static volatile ReaderViewFactory instance;

    /**
     * Double-checked locking; the volatile field makes sure another thread never sees a partly
     * built instance.
     */
    public static ReaderViewFactory getInstance() {
        if (instance == null) {
            synchronized (ReaderViewFactory.class) {
                if (instance == null) {
                    instance = new ReaderViewFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when NovelUtility.isVideoAdReady() is true or the reader setting turns
     * chapter-end ads off; otherwise it reuses or creates the host for adCacheKey and updates its
     * text flag and key.
     */
    public View getChapterEndAdView(boolean isJili, String adStrategyStr, String adCacheKey) {
        if (!NovelUtility.isVideoAdReady()) {
            cachedEntry = (NovelRewardAdHost) entryCache.get(adCacheKey);
            if (cachedEntry == null) {
                cachedEntry = new NovelRewardAdHost();
                entryCache.putItem(adCacheKey, cachedEntry);
            }
            cachedEntry.useJiliText = isJili;
            cachedEntry.adKey = adCacheKey;
            // Chapter-end ads are shown unless the reader settings turned them off
            SharedPreferences readerPrefs = SharedPrefsProvider.getSharedPrefs("NOVEL_SP_READER");
            // A missing preferences store counts as allowed.
            if (readerPrefs != null ? readerPrefs.getBoolean("key_can_show_chapter_end_ad", true) : true) {
                return getChapterEndAdViewRewardAdInside(adStrategyStr);
            }
            return null;
        }
        return null;
    }

    /**
     * Builds a view only while the host's adState is 0; in any other state the existing root view
     * is returned unchanged.
     */
    private View getChapterEndAdViewRewardAdInside(String adStrategyStr) {
        if (cachedEntry.adState == 0) {
            // With fewer than four colon fields, the view is built with whatever adConfig the host
            // already has.
            if (TextUtils.isEmpty(adStrategyStr) || TextUtils.isEmpty(adStrategyStr) || adStrategyStr.split(":").length < 4) {
                cachedEntry.makeAdView();
            } else {
                String[] adCfgArr = adStrategyStr.split(":");
                // The last sync time, as a string, is paired with the slot position from field 3
                // to look up the cached slot; for "a:b:c:5" the position is 5 and field 0, "a",
                // goes into AdMeta. A non-numeric field 3 throws NumberFormatException from
                // Integer.valueOf.
                String novelAdCfgVersion = String.valueOf(NovelUtility.getLastSyncTime());
                int adPosition = Integer.valueOf(adCfgArr[3]).intValue();
                AdSlotInfo adSlotInfo = NovelAdRepository.INSTANCE.getAdCache(novelAdCfgVersion, adPosition);
                cachedEntry.adConfig = new AdMeta(
                        novelAdCfgVersion,
                        adCfgArr[0],
                        true,
                        adSlotInfo != null ? adSlotInfo.slotUrl : "",
                        NovelAdRepository.INSTANCE.getAdListener());
                cachedEntry.makeAdView();
            }
            if (cachedEntry.adRootView != null) {
                // The listener is added each time a view is built in state 0.
                cachedEntry.adRootView.addOnAttachStateChangeListener(new ChapterTailAdAttachListener(cachedEntry));
            }
        }
        return cachedEntry.adRootView;
    }

    /**
     * adMetaData only selects a cached host; an empty or unknown key leaves currentAdState as it
     * was, which may be null before any ad view has been made.
     */
    public void bindAdView(String adMetaData, View rootView) {
        if (!TextUtils.isEmpty(adMetaData)) {
            ReaderAdHostView state = (ReaderAdHostView) adStateCache.get(adMetaData);
            if (state != null) {
                currentAdState = state;
            }
        }
        if (rootView != null) {
            ViewGroup container = rootView.findViewById(R.id.ad_view_container);
            NovelUtils.pauseChildAnimation(container);
        }
        if (currentAdState != null) {
            currentAdState.refreshAdTheme(NightModeHelper.isNightMode());
            if (currentAdState.largeVideoHolder != null) {
                currentAdState.largeVideoHolder.onRootClick(currentAdState.getCurrentVideoAd(), rootView);
            }
            if (currentAdState.downloadVideoHolder != null) {
                currentAdState.downloadVideoHolder.dismissOnTap(currentAdState.getCurrentVideoAd(), rootView);
            }
        }
    }

    /**
     * adMetaData is not read; the cover and control calls are static and act regardless of which
     * host is current.
     */
    public void releaseAdView(String adMetaData, View rootView) {
        if (rootView != null) {
            ViewGroup container = rootView.findViewById(R.id.ad_view_container);
            NovelUtils.startChildAnimation(container);
        }
        NovelAdVideoController.dismissCover(true);
        NovelAdVvController.setControlsVisible(true);
    }

    /**
     * cacheKey means something different for each type: a chapter id, a JSON banner description,
     * or "--" separated recommendation parameters. An empty or unknown type gives null.
     */
    public View createReaderView(String type, String cacheKey) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case "get_lite_reader_ad_view":
                // Unlike getAdView, this path calls makeAdView every time, whatever the host's
                // adState.
                currentAdState = (ReaderAdHostView) adStateCache.get(cacheKey);
                if (currentAdState == null) {
                    currentAdState = new ReaderAdHostView();
                    adStateCache.putItem(cacheKey, currentAdState);
                }
                currentAdState.chapterId = cacheKey;
                currentAdState.adEnabled = true;
                currentAdState.makeAdView(AppHelper.getAppContext());
                return currentAdState.adRootView;
            case "get_lite_reader_ad_banner_view":
                if (TextUtils.isEmpty(cacheKey)) {
                    return null;
                }
                try {
                    // optString and optBoolean give "" and false for missing keys, so
                    // {"image":"x"} builds a banner with no scheme and no close button. Malformed
                    // JSON is logged and yields null.
                    JSONObject jsonObject = new JSONObject(cacheKey);
                    String imageUrl = jsonObject.optString("image");
                    String schema = jsonObject.optString("scheme");
                    boolean hasClose = jsonObject.optBoolean("hasCloseBtn");
                    ReaderOperateBannerView readerOperateBannerView = new ReaderOperateBannerView(AppHelper.getAppContext());
                    readerOperateBannerView.setData(imageUrl, schema, hasClose);
                    return readerOperateBannerView;
                } catch (JSONException e) {
                    NovelLog.logDebug("ReaderViewFactory", LogUtils.newBuilder("getLiteReaderBannerAdView ERROR:").append(e.getMessage()).toString());
                    return null;
                }
            case "get_bottom_view":
                // Returns the same shared view instance on each call: the host's bottom strip.
                return ReaderBottomView.getInstance().bottomLayout;
            case "get_book_recommend_view":
                return createBookRecommendView(cacheKey);
            default:
                return null;
        }
    }

    public View getAdView(String type, String adStrategyStr, String chapterId) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case "get_ad_view":
                NovelLog.logDebug("adinside", "type = " + type + ";params=" + adStrategyStr + ";dataId=" + chapterId);
                // While a video ad is ready, a fresh uncached host is used, so no earlier ad state
                // is reused.
                if (NovelUtility.isVideoAdReady()) {
                    currentAdState = new ReaderAdHostView();
                } else {
                    currentAdState = (ReaderAdHostView) adStateCache.get(chapterId);
                    if (currentAdState == null) {
                        currentAdState = new ReaderAdHostView();
                        adStateCache.putItem(chapterId, currentAdState);
                    }
                }
                Context context = AppHelper.getAppContext();
                currentAdState.chapterId = chapterId;
                NovelLog.logDebug("adinside", LogUtils.newBuilder("step1 in host: getAdView mAdState = ").append(currentAdState.adState).toString());
                // Only a host still in state 0 is configured and built; a cached host in any other
                // state returns its existing root view.
                if (currentAdState.adState == 0) {
                    if (!TextUtils.isEmpty(adStrategyStr) && !TextUtils.isEmpty(adStrategyStr) && adStrategyStr.split(":").length >= 4) {
                        String[] adCfgArr = adStrategyStr.split(":");
                        String novelAdCfgVersion = String.valueOf(NovelUtility.getLastSyncTime());
                        int adPosition = Integer.valueOf(adCfgArr[3]).intValue();
                        AdSlotInfo adSlotInfo = NovelAdRepository.INSTANCE.getAdCache(novelAdCfgVersion, adPosition);
                        currentAdState.adConfig = new AdMeta(
                                novelAdCfgVersion,
                                adCfgArr[0],
                                true,
                                adSlotInfo != null ? adSlotInfo.slotUrl : "",
                                NovelAdRepository.INSTANCE.getAdListener());
                    }
                    // Reached even when the strategy string is short, so the view is built with
                    // the host's previous adConfig.
                    currentAdState.makeAdView(context);
                }
                return currentAdState.adRootView;
            default:
                return null;
        }
    }

    /**
     * recParams with exactly four "--" fields supply dspType, a "trans" flag and an extra string;
     * the fourth field is read but unused. For "dsp--trans--extra--img" this gives dspType "dsp",
     * enableTranslate true and adDataStr "extra". The whole string is also the key in the item
     * map.
     */
    private View createBookRecommendView(String recParams) {
        NovelDetailLauncher launcher = NovelDetailLauncher.getInstance();
        // No pool on the launcher or empty params gives null.
        if (launcher.stats != null && !TextUtils.isEmpty(recParams)) {
            String dspType = "";
            boolean enableTranslate = false;
            String adDataStr = "";
            String[] parts = recParams.split("--");
            if (parts != null && parts.length == 4) {
                dspType = parts[0];
                enableTranslate = "trans".equals(parts[1]);
                adDataStr = parts[2];
                String imageUrl = parts[3];
            }
            RecommendBookPool pool = launcher.stats;
            Map<String, AdItem> itemMap = pool.itemMap;
            Set<String> keys;
            AdItem adData;
            // An item already bound to these exact params is reused, so redrawing the same page
            // shows the same card.
            if (itemMap != null && itemMap.size() > 0
                    && (keys = pool.itemMap.keySet()) != null && keys.contains(recParams)) {
                adData = pool.itemMap.get(recParams);
            } else {
                adData = null;
            }
            // Nothing bound to these params yet: take the next queued item and keep the queue topped up
            if (adData == null) {
                if (pool.itemQueue == null) {
                    pool.itemQueue = new ArrayList<>();
                }
                if (pool.itemQueue.size() > 0) {
                    adData = pool.itemQueue.remove(0);
                    // For example, with preloadCount 2 and four items left after the removal, 4 <
                    // 5 triggers requestMore.
                    if (pool.itemQueue.size() < pool.preloadCount + 3) {
                        pool.requestMore();
                    }
                    if (adData != null) {
                        pool.itemMap.put(recParams, adData);
                    }
                } else {
                    // With an empty queue more items are requested, but this call returns null.
                    pool.requestMore();
                }
            }
            if (adData != null) {
                BookRecommedView recommendView = new BookRecommedView(AppHelper.getAppContext());
                recommendView.setExtraInfo(adDataStr);
                recommendView.setNightMode(NightModeHelper.isNightMode());
                recommendView.bindData(adData);
                recommendView.setOnClickListener(new NovelDetailClickListener(launcher, adData, dspType, enableTranslate));
                // A "show" report is sent each time a card view is built, including rebuilds for
                // the same params.
                launcher.reportClick("show", dspType, enableTranslate);
                return recommendView;
            }
        }
        return null;
    }
}
