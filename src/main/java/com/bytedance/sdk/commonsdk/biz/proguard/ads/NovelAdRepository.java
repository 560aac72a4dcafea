/*
 * Keeps the reading app's ad state in static fields and fetches ads from the server: a stack of
 * ready ads, two slot caches, a loading flag, and the query and channel used in requests.
 * preloadAds is the entry point for filling the stack. Depending on its flag, it either posts a
 * JSON request and pushes every usable ad it parses, or sends a config request whose result goes
 * to a listener object. The reward methods build a request body, attach a listener carrying the
 * callbacks and an AdLoader, and call onFailure right away if the request does not start.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdConfig2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ComposeAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.service.AdServices;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.RewardAdTask;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

public final class NovelAdRepository {

    /**
     * Single shared instance; all state is static, so every caller works on the same stack, caches
     * and flags.
     */
    public static final NovelAdRepository INSTANCE = new NovelAdRepository();

    /**
     * Filled by requestPirateAds, which pushes every accepted ad from one response; clear()
     * empties it.
     */
    public static Stack<AdData2> adStack = new Stack<>();

    /**
     * Keyed by slotId + "-" + slotType; for example, slot "abc" with type 2 is stored under
     * "abc-2".
     */
    public static ConcurrentHashMap<String, AdSlotInfo> adCacheByKey = new ConcurrentHashMap<>();

    /**
     * Keyed by slotId alone, so a later put with the same id replaces the earlier entry whatever
     * its type.
     */
    public static ConcurrentHashMap<String, AdSlotInfo> adCacheById = new ConcurrentHashMap<>();

    /**
     * Volatile so a check on one thread sees a set made on another; within this file only clear()
     * sets it back to false.
     */
    public static volatile boolean loading;

    /**
     * Sent as the "query" field of the ad request, unless the current book is hijacked, in which
     * case the book's own query replaces it.
     */
    public static String query = "";

    public static ReportParams adListener;

    /**
     * Passed to buildAdRequest by requestNovelConfig; set by init.
     */
    public static String channel = "";

    /**
     * Starts one ad fetch unless one is already marked as running, minRemaining is not positive,
     * or the stack already holds at least initialCount ads. For example, with initialCount 3 and 2
     * ads stacked, a request is sent.
     */
    public final void preloadAds(boolean isPirate, int initialCount, int minRemaining) {
        if (loading) {
            return;
        }

        // A minRemaining of zero or less ends the call with no request; init passes 1 for this
        // reason.
        if (minRemaining <= 0) {
            return;
        }

        // When the stack is empty this check never returns, even for an initialCount of zero or
        // less.
        if (!adStack.isEmpty() && adStack.size() >= initialCount) {
            return;
        }

        // Set before the request so another call made while it is pending returns at the first
        // check.
        loading = true;

        if (isPirate) {
            com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportBookStat("preloading");
        } else {
            com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportReaderEvent("preloading");
        }

        // Each callback object gets this repository and the same three arguments, so it can reach
        // it again through the static bridges below.
        if (isPirate) {
            requestPirateAds(
                    initialCount,
                    new FlagResetConsumer(this, isPirate, initialCount, minRemaining),
                    new FlagResetTask(this, isPirate, initialCount, minRemaining));
        } else {
            requestNovelConfig(
                    new RewardResultHandler(this, isPirate, initialCount, minRemaining),
                    new FlagResetTaskAlt(this, isPirate, initialCount, minRemaining));
        }
    }

    // Static bridges used by the request callbacks.
    public static void accessPreloadAdImages(NovelAdRepository repository, AdData2 adData) {
        repository.preloadAdImages(adData);
    }

    /**
     * Lets a callback object start another preload round with the arguments it was given.
     */
    public static void accessPreloadAds(NovelAdRepository repository, boolean isPirate, int initialCount, int minRemaining) {
        repository.preloadAds(isPirate, initialCount, minRemaining);
    }

    /**
     * Asks the image loader to preload every non-empty image URL of the ad, then the big image
     * from its config; empty URLs are skipped.
     */
    public final void preloadAdImages(AdData2 adData) {
        for (String imageUrl : adData.getImageUrls()) {
            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }
            ImageLoader.getInstance().preload(imageUrl);
        }

        adData.getImageUrls();
        String bigImageUrl = adData.getAdConfig().imageInfo.imageUrl;
        if (!TextUtils.isEmpty(bigImageUrl)) {
            ImageLoader.getInstance().preload(bigImageUrl);
        }
    }

    /**
     * Resets all shared state, including the loading flag, so the next preloadAds call can send a
     * request again.
     */
    public final void clear() {
        adStack.clear();
        adCacheByKey.clear();
        adCacheById.clear();
        adListener = null;
        loading = false;
        NovelLog.logDebugMessage("noveladrepository clear");
    }

    /**
     * Ignores a null config or one with an empty slotId; otherwise stores or replaces the entry
     * under its slotId-slotType key.
     */
    public final void putAdCache(AdSlotInfo adConfig) {
        if (adConfig == null) {
            return;
        }
        String slotId = adConfig.slotId;
        if (slotId == null || TextUtils.isEmpty(slotId)) {
            return;
        }

        adCacheByKey.put(adConfig.slotId + "-" + adConfig.slotType, adConfig);
    }

    /**
     * Builds the same slotId-slotType key as putAdCache, so the slotType must match the one
     * stored.
     */
    public final void removeAdCache(String slotId, int slotType) {
        if (TextUtils.isEmpty(slotId)) {
            return;
        }
        adCacheByKey.remove(slotId + "-" + slotType);
    }

    public final AdSlotInfo getAdCache(String slotId, int slotType) {
        if (TextUtils.isEmpty(slotId)) {
            return null;
        }
        return adCacheByKey.get(slotId + "-" + slotType);
    }

    /**
     * Same guards as putAdCache, but stored in the id-only map that getAdById and getAdNameById
     * read.
     */
    public final void putAdCacheById(AdSlotInfo adConfig) {
        if (adConfig == null) {
            return;
        }
        String slotId = adConfig.slotId;
        if (slotId == null || TextUtils.isEmpty(slotId)) {
            return;
        }
        adCacheById.put(adConfig.slotId, adConfig);
    }

    public final AdSlotInfo getAdById(String slotId) {
        if (slotId == null || TextUtils.isEmpty(slotId)) {
            return null;
        }
        return adCacheById.get(slotId);
    }

    /**
     * Returns the slotUrl field of the slot cached under this id, or null for an empty id or no
     * entry.
     */
    public final String getAdNameById(String id) {
        String slotUrl = null;
        if (id == null || TextUtils.isEmpty(id)) {
            return slotUrl;
        }
        AdSlotInfo slotInfo = getAdById(id);
        slotUrl = slotInfo != null ? slotInfo.slotUrl : null;
        return slotUrl;
    }

    /**
     * Scans the slotId-slotType map linearly and returns the first entry whose slotId and slotName
     * both match, or null. Iteration order of a ConcurrentHashMap is not fixed, so if entries of
     * different types match, which one is returned is not determined.
     */
    public final AdSlotInfo findAdCache(String slotId, String slotName) {
        AdSlotInfo foundAdCache = null;
        if (slotId == null || TextUtils.isEmpty(slotId)) {
            return foundAdCache;
        }
        if (slotName == null || TextUtils.isEmpty(slotName)) {
            return foundAdCache;
        }
        Iterator<Map.Entry<String, AdSlotInfo>> iterator = adCacheByKey.entrySet().iterator();
        while (iterator.hasNext()) {
            AdSlotInfo adConfig = iterator.next().getValue();
            if (slotId.equals(adConfig.slotId) && slotName.equals(adConfig.slotName)) {
                return adConfig;
            }
        }
        return foundAdCache;
    }

    /**
     * Posts the JSON request to the "piratedad" endpoint; the anonymous callback turns the
     * response into AdData2 objects, and AdErrorListener receives onFailure and the loader for the
     * error path.
     */
    public final void requestPirateAds(int count, final ResultCallback<AdData2> onSuccess,
                                       final FallbackRunnable onFailure) {
        final AdLoader adLoader = AdServices.getAdManager().createRequest("932");

        int adHttpCode = RequestType.AD;
        String query = NovelAdRepository.query;

        JSONObject jsonParams = null;
        try {
            // Starts from the device info JSON and writes the request fields into its "novel"
            // object.
            JSONObject json = new JSONObject(NovelAdUtils.buildDeviceInfoJson());
            jsonParams = json;
            JSONObject novelJson = jsonParams.optJSONObject("novel");
            novelJson.put("query", query);
            // The count asked for is sent as the number of banner ads wanted.
            novelJson.put("adbanner_num", count);

            // Reads the book currently open in the reader executor; with no book, no gid or book
            // fields are added.
            BookInfo bookInfo = ReaderExecutorHolder.executor.bookInfo;
            if (bookInfo != null) {
                // For a hijacked book, gid is sent empty and the author, the book's query and
                // fromaction "hijack" are sent instead; otherwise only its gid is added.
                if (bookInfo.hijacked) {
                    novelJson.put("gid", "");
                    novelJson.put("author", bookInfo.author);
                    novelJson.put("query", bookInfo.query);
                    novelJson.put("fromaction", "hijack");
                } else {
                    novelJson.put("gid", bookInfo.gid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NovelGuideUtils.postJson("piratedad", adHttpCode, jsonParams, AdResponse.class,
                new RequestCallback() {

                    @Override
                    public void onResult(Object o) {
                        AdResponse result = (AdResponse) o;
                        List<AdData2> alist = new ArrayList<>();
                        if (result != null) {
                            // Each AdGroup becomes one AdData2 of type 1. Its ads are all
                            // converted through AdMaterialBundle.fromAdInfo2 into a single
                            // AdConfig2, wrapped in a ComposeAdResponse.
                            for (AdGroup adGroup : result.ads) {
                                AdData2 adData = new AdData2();
                                adData.adType = 1;
                                AdFlags flag = null;
                                List<AdInfo2> groupAdInfos;

                                ComposeAdResponse composeResponse;
                                // A null group or one with no ad infos gets a null
                                // composeResponse; isValid then decides whether it is kept.
                                if (adGroup != null && (groupAdInfos = adGroup.adInfos) != null && groupAdInfos.size() != 0) {
                                    composeResponse = new ComposeAdResponse();
                                    composeResponse.ads = new ArrayList<>();
                                    List<AdInfo2> bundleAdInfos = adGroup.adInfos;
                                    AdConfig2 bundle;
                                    if (bundleAdInfos != null && bundleAdInfos.size() != 0) {
                                        bundle = new AdConfig2();
                                        bundle.adInfos = new ArrayList<>();
                                        for (AdInfo2 adInfo : adGroup.adInfos) {
                                            bundle.adInfos.add(AdMaterialBundle.fromAdInfo2(adInfo));
                                        }
                                    } else {
                                        bundle = null;
                                    }

                                    composeResponse.ads.add(bundle);
                                } else {
                                    composeResponse = null;
                                }

                                adData.composeResponse = composeResponse;
                                adData.ready = true;
                                // Only ads that pass isValid get flags and a chance to be added to
                                // the list.
                                if (adData.isValid()) {
                                    // Each switch is true only when its value is exactly "on"; a
                                    // missing abTest leaves the flags null.
                                    AdResponse.AbTestConfig flagConfig = result.abTest;
                                    if (flagConfig != null) {
                                        flag = new AdFlags();
                                        AdResponse.Switch11Config oneAb = flagConfig.oneOne;
                                        if (oneAb != null) {
                                            flag.muted = "on".equals(oneAb.switchValue);
                                            // Test time is multiplied by 1000, so 5 becomes 5000.
                                            flag.countdown = flagConfig.oneOne.testTime * 1000;
                                        }

                                        AdResponse.Switch21Config twoOneAb = flagConfig.twoOne;
                                        if (twoOneAb != null) {
                                            flag.skippable = "on".equals(twoOneAb.switchValue);
                                        }

                                        AdResponse.Switch2Config twoTwoAb = flagConfig.twoTwo;
                                        if (twoTwoAb != null) {
                                            flag.clickable = "on".equals(twoTwoAb.switchValue);
                                        }

                                        AdResponse.Switch3Config threeAb = flagConfig.threeThree;
                                        if (threeAb != null) {
                                            flag.closable = "on".equals(threeAb.switchValue);
                                        }
                                    }

                                    adData.flags = flag;
                                    // An ad is kept only when handleBannerClick returns true for
                                    // it.
                                    if (AppInfoBinder.handleBannerClick(adData)) {
                                        alist.add(adData);
                                    }
                                }
                            }
                        }

                        // Every kept ad is pushed in list order, so the last one ends on top.
                        // onSuccess gets the first one, which lies lowest of this batch.
                        if (!alist.isEmpty()) {
                            for (AdData2 adData : alist) {
                                adStack.push(adData);
                            }

                            NovelLog.logDebug("NovelAdRepository",
                                    TextHelper.newBuilder("loadPirateAdFromServer success:").append(alist.size()).toString());
                            AdData2 adData = alist.get(0);
                            onSuccess.onResult(adData);
                        } else {
                            NovelLog.logDebug("NovelAdRepository", "loadPirateAdFromServer error: ad data is not valid");
                            onFailure.run();
                        }

                        // Runs after either branch, so the duration and the "adsuccess" stat are
                        // reported even when no ad was kept.
                        com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportEncodeDuration(adLoader);
                        com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportBookStat("adsuccess");
                    }
                }, new AdErrorListener(this, onFailure, adLoader));
    }

    public final void setQuery(String query2) {
        query = query2;
    }

    /**
     * Stores the channel first, because requestNovelConfig reads it during the preload started
     * here. It then asks for 3 ads on the pirate path and 1 otherwise.
     */
    public final void init(boolean isPirate, String channel2) {
        channel = channel2;

        int initialCount;
        int minRemaining;
        if (isPirate) {
            initialCount = 3;
        } else {
            initialCount = 1;
        }
        // It asked for 0 rounds, which preloadAds answers with no request: one round, as the
        // counts above say it asks.
        minRemaining = 1;

        preloadAds(isPirate, initialCount, minRemaining);
    }

    public final ReportParams getAdListener() {
        return adListener;
    }

    public final void setAdListener(ReportParams adListener2) {
        adListener = adListener2;
    }

    /**
     * Sends a reward ad request built from the last sync time. If execute returns false, onFailure
     * runs at once on the calling thread and the listener is not relied on.
     */
    public final void requestRewardAd(ResultCallback onSuccess, FallbackRunnable onFailure) {
        BaseRequest adRequest = new RewardAdTask(NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime())));
        AdLoader adLoader = AdServices.getAdManager().createRequest("932");
        adRequest.callback = new RewardAdListener(this, onFailure, adLoader, onSuccess);

        if (!adRequest.execute()) {
            onFailure.run();
        }
    }

    /** The reader's reward ad (its ad config) outside the chapter end: the plain reward ad request. */
    public final void requestAdConfig(ResultCallback onSuccess, FallbackRunnable onFailure) {
        // Same request, listener and failure handling as requestRewardAd.
        requestRewardAd(onSuccess, onFailure);
    }

    public final void requestChapterEndReward(ResultCallback onSuccess, FallbackRunnable onFailure) {
        // Plain body kept as the fallback: if adding extra_info throws, this unmodified request is
        // sent instead.
        String requestBody = NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime()));

        try {

            // Parses a freshly built request and tags it with page_type "na_chapter_end_reward" in
            // extra_info.
            JSONObject requestJson = new JSONObject(NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime())));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_chapter_end_reward");
            requestJson.put("extra_info", extraInfo);
            requestBody = requestJson.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

        BaseRequest adRequest = new RewardAdTask(requestBody);
        AdLoader adLoader = AdServices.getAdManager().createRequest("932");
        adRequest.callback = new FallbackAdListener(this, onFailure, adLoader, onSuccess);

        if (!adRequest.execute()) {
            onFailure.run();
        }
    }

    /**
     * Same steps as requestChapterEndReward, but tagged with page_type "na_tts_reward" and
     * answered through AdLoadCallback.
     */
    public final void requestTtsRewardAd(ResultCallback onSuccess, FallbackRunnable onFailure) {
        String requestBody = NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime()));

        try {

            JSONObject requestJson = new JSONObject(NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime())));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_tts_reward");
            requestJson.put("extra_info", extraInfo);
            requestBody = requestJson.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

        BaseRequest adRequest = new RewardAdTask(requestBody);
        AdLoader adLoader = AdServices.getAdManager().createRequest("932");
        adRequest.callback = new AdLoadCallback(this, onFailure, adLoader, onSuccess);

        if (!adRequest.execute()) {
            onFailure.run();
        }
    }

    /**
     * Same steps again, with page_type "na_tts_multiroles_reward" and AdLoadListener as the
     * callback.
     */
    public final void requestTtsMultirolesReward(ResultCallback onSuccess, FallbackRunnable onFailure) {
        String requestBody = NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime()));

        try {

            JSONObject requestJson = new JSONObject(NovelAdUtils.buildAdRequest(String.valueOf(NovelUtility.getLastSyncTime())));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_tts_multiroles_reward");
            requestJson.put("extra_info", extraInfo);
            requestBody = requestJson.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

        BaseRequest adRequest = new RewardAdTask(requestBody);
        AdLoader adLoader = AdServices.getAdManager().createRequest("932");
        adRequest.callback = new AdLoadListener(this, onFailure, adLoader, onSuccess);

        if (!adRequest.execute()) {
            onFailure.run();
        }
    }

    /**
     * Used by preloadAds on the non-pirate path. It sends an AdRequest built from the stored
     * channel rather than the sync time, and calls onFailure at once if execute returns false.
     */
    public final void requestNovelConfig(final ResultCallback<AdData2> onSuccess, final FallbackRunnable onFailure) {
        BaseRequest adRequest = new com.bytedance.sdk.commonsdk.biz.proguard.novel5.AdRequest(NovelAdUtils.buildAdRequest(channel));
        final AdLoader adLoader = AdServices.getAdManager().createRequest("932");
        adRequest.callback = new AdResultListener2(this, onFailure, adLoader, onSuccess);

        if (!adRequest.execute()) {
            onFailure.run();
        }
    }

}
