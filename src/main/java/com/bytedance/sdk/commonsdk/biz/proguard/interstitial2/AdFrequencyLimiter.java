/*
 * Keeps, per ad format, the last time each ad platform showed an ad, and turns that into network
 * filter lists for ATSDK placements. The record methods stamp the current time under the platform
 * name and save the whole map as JSON through SPUtils, and the private constructor reloads those
 * maps, so timings survive a restart. Each apply method starts from a caller-supplied base set,
 * adds the firm IDs of every platform still inside its configured interval, and pushes the result
 * to the format's placement IDs in AdConfig.mAdConfigBean. Intervals come from provider configs
 * fetched from the server and share placement IDs from a second fetch; until those arrive,
 * intervals read as zero and empty share IDs are skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.google.common.reflect.TypeToken;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.ad.entity.AdProviderConfigBean;
import com.hz.wzsdk.ad.entity.AdSharePlacementBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 广告展示频率限制（包括各个平台通用展示间隔、渠道过滤等）
 */
public class AdFrequencyLimiter {
    private static final String LOG_TAG = "广告主屏蔽 广告展示间隔";
    /**
     * Server-supplied per-platform interval settings, null until fetchProviderConfigs succeeds; it
     * is replaced whole and never cleared, so an empty or failed response keeps the previous list.
     */
    private List<AdProviderConfigBean> providerConfigs;

    /**
     * Last show time in epoch milliseconds, keyed by NetworkType.getName(); one map per format,
     * each written by its record method and read by the matching apply method.
     */
    private HashMap<String, Long> rewardVideoShowTimes = new HashMap<>();
    private HashMap<String, Long> fullScreenShowTimes = new HashMap<>();
    private HashMap<String, Long> interstitialShowTimes = new HashMap<>();
    private HashMap<String, Long> bannerShowTimes = new HashMap<>();
    private HashMap<String, Long> feedShowTimes = new HashMap<>();

    /**
     * Base filter sets supplied through the setters and held by reference; the apply methods copy
     * them into a fresh set before adding anything, so the caller's set is not changed.
     */
    private HashSet<String> rewardFilterList;
    private HashSet<String> fullScreenFilterList;
    private HashSet<String> interstitialFilterList;
    private HashSet<String> bannerFilterList;
    private HashSet<String> feedFilterList;

    /**
     * Config values are in seconds and are returned in milliseconds, e.g. an info-flow interval of
     * 30 becomes 30000; a platform with no config, or configs not loaded yet, gives 0, which the
     * apply methods treat as no limit.
     */
    private Long getFeedInterval(String platform) {
        AdProviderConfigBean target = findProviderConfig(platform);
        long intervalSec = target != null ? target.getInfoFlowInterval() : 0;
        return intervalSec * 1000;
    }

    private Long getRewardVideoInterval(String platform) {
        AdProviderConfigBean target = findProviderConfig(platform);
        long intervalSec = target != null ? target.getVideoInterval() : 0;
        return intervalSec * 1000;
    }

    private Long getInterstitialInterval(String platform) {
        AdProviderConfigBean target = findProviderConfig(platform);
        long intervalSec = target != null ? target.getChatInterval() : 0;
        return intervalSec * 1000;
    }

    /**
     * Linear search matching the bean key against the platform name; the first match wins if keys
     * repeat.
     */
    private AdProviderConfigBean findProviderConfig(String platform) {

        if (providerConfigs != null) {
            for (AdProviderConfigBean bean : providerConfigs) {
                if (bean.getKey().equals(platform)) {
                    return bean;
                }
            }
        } else {
            // The fetch is asynchronous, so this call still returns null, and every lookup made
            // while the list is null starts another fetch until one succeeds.
            fetchProviderConfigs();
        }
        return null;
    }

    private Long getBannerInterval(String platform) {
        AdProviderConfigBean target = findProviderConfig(platform);
        long intervalSec = target != null ? target.getBannerInterval() : 0;
        return intervalSec * 1000;
    }

    /**
     * Adds the ATSDK firm ID strings that stand for the given platform name into the set; names
     * with no case add nothing, so such a platform is never filtered even inside its interval.
     */
    private void addPlatformFirmIds(HashSet<String> filterList, String platform) {
        if (filterList == null) filterList = new HashSet<>();
        // Platform names here must match the NetworkType.getName() values used as map keys by the
        // record methods.
        switch (platform) {
            case "admate":
                filterList.add("101982");
                break;
            case "tt":
                filterList.add("15");
                filterList.add("46");
                break;
            case "gdt":
                filterList.add("8");
                break;
            case "bd":
                filterList.add("22");
                break;
            case "ks":
                filterList.add("28");
                break;
            // Both names fall through to the same single ID, so a cooling-down platform under
            // either name filters the same firm.
            case "yd":
            case "funlink":
                filterList.add("101810");
                break;
            case "mintegral":
                filterList.add("6");
                break;
            case "wm":
                filterList.add("101806");
                break;
            case "tobid":
                filterList.add("102112");
                break;
            case "octopus":
                filterList.add("101878");
                break;
            case "cx":
                filterList.add("102187");
                break;
            case "lx":
                filterList.add("101814");
                break;
            case "sigmob":
                filterList.add("29");
                filterList.add("101971");
                break;
            case "klevin":
                filterList.add("51");
                break;
            case "topon":
                filterList.add("66");
                break;
            case "biz":
                filterList.add("101886");
                break;
        }
    }

    private Long getFullScreenInterval(String platform) {
        AdProviderConfigBean target = findProviderConfig(platform);
        long intervalSec = target != null ? target.getFullInterval() : 0;
        return intervalSec * 1000;
    }

    /**
     * Rebuilds the banner filter from scratch on each call: base list plus every platform whose
     * last banner show is younger than its banner interval.
     */
    public void applyBannerLimit() {
        // With no recorded shows ATSDK is not called at all, so even the base filter list from
        // setBannerFilterList is not pushed in this case.
        if (bannerShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过Banner，不做任何限制");
            return;
        }
        // A fresh set, so IDs added for cooling platforms never leak into bannerFilterList and a
        // platform whose interval has passed is absent from the next list.
        HashSet<String> bannerFilters = new HashSet<>();
        if (bannerFilterList != null) bannerFilters.addAll(bannerFilterList);
        Log.d(LOG_TAG, "Banner防刷限制列表---" + GsonUtils.toJson(bannerFilters));
        // The loop only reads the map; record methods put into it, so calling both from different
        // threads at once is outside what this loop handles.
        Iterator<String> iterator = bannerShowTimes.keySet().iterator();
        while (iterator.hasNext()) {
            String platform = iterator.next();
            Long interval = getBannerInterval(platform);
            try {
                Log.d(LOG_TAG, "Banner---" + platform + "---上次展示时间：" + DateUtils.millis2String(bannerShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS") + "---配置的间隔时间：" + interval);
                // Example: interval 30000, last show at T, now T+12000; 12000 < 30000, so the
                // platform's firm IDs are added. At T+30000 or later, or when interval is 0,
                // nothing is added.
                if (interval != 0 && System.currentTimeMillis() - bannerShowTimes.get(platform) < interval) {
                    Log.d(LOG_TAG, "Banner---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addPlatformFirmIds(bannerFilters, platform);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "Banner最终限制列表---" + GsonUtils.toJson(bannerFilters));
        // The same filter set goes to the main banner placement and, only when a share ID has been
        // set by fetchAdShareIds, to the share placement too.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), new ArrayList<>(bannerFilters));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), new ArrayList<>(bannerFilters));
        }
    }

    /**
     * Same flow as applyBannerLimit, using the full-screen show times, fullScreenFilterList and
     * the full interval from the provider config.
     */
    public void applyFullScreenLimit() {
        if (fullScreenShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过全屏视频，不做任何限制");
            return;
        }
        HashSet<String> fullFilters = new HashSet<>();
        if (fullScreenFilterList != null) fullFilters.addAll(fullScreenFilterList);
        Log.d(LOG_TAG, "全屏视频防刷限制列表---" + GsonUtils.toJson(fullFilters));
        Iterator<String> iterator = fullScreenShowTimes.keySet().iterator();
        while (iterator.hasNext()) {
            String platform = iterator.next();
            Long interval = getFullScreenInterval(platform);
            try {
                Log.d(LOG_TAG, "全屏视频---" + platform + "---上次展示时间：" + DateUtils.millis2String(fullScreenShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS") + "---配置的间隔时间：" + interval);
                if (interval != 0 && System.currentTimeMillis() - fullScreenShowTimes.get(platform) < interval) {
                    Log.d(LOG_TAG, "全屏视频---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addPlatformFirmIds(fullFilters, platform);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "全屏视频最终限制列表---" + GsonUtils.toJson(fullFilters));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), new ArrayList<>(fullFilters));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), new ArrayList<>(fullFilters));
        }
    }

    /**
     * Overwrites the previous time for this platform, so only the latest show counts, then saves
     * the whole map under the key the constructor reads back.
     */
    public void recordBannerShow(NetworkType platform) {
        bannerShowTimes.put(platform.getName(), System.currentTimeMillis());
        // Key must stay equal to the one loaded in the constructor, or saved banner times are lost
        // on restart.
        SPUtils.putString("bannerShowTime", GsonUtils.toJson(bannerShowTimes));
    }

    public void recordFullScreenShow(NetworkType platform) {
        fullScreenShowTimes.put(platform.getName(), System.currentTimeMillis());
        SPUtils.putString("fullShowTime", GsonUtils.toJson(fullScreenShowTimes));
    }

    /**
     * Same flow as applyBannerLimit, using interstitial show times and the chat interval from the
     * provider config.
     */
    public void applyInterstitialLimit() {
        if (interstitialShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过插屏，不做任何限制");
            return;
        }
        HashSet<String> interstitialFilters = new HashSet<>();
        if (interstitialFilterList != null) interstitialFilters.addAll(interstitialFilterList);
        Log.d(LOG_TAG, "插屏防刷限制列表---" + GsonUtils.toJson(interstitialFilters));
        Iterator<String> iterator = interstitialShowTimes.keySet().iterator();
        while (iterator.hasNext()) {
            String platform = iterator.next();
            Long interval = getInterstitialInterval(platform);
            try {
                Log.d(LOG_TAG, "插屏---" + platform + "---上次展示时间：" + DateUtils.millis2String(interstitialShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS") + "---配置的间隔时间：" + interval);
                if (interval != 0 && System.currentTimeMillis() - interstitialShowTimes.get(platform) < interval) {
                    Log.d(LOG_TAG, "插屏---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addPlatformFirmIds(interstitialFilters, platform);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "插屏最终限制列表---" + GsonUtils.toJson(interstitialFilters));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), new ArrayList<>(interstitialFilters));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), new ArrayList<>(interstitialFilters));
        }
    }

    /**
     * Same flow as applyBannerLimit, using reward-video show times and the video interval from the
     * provider config.
     */
    public void applyRewardVideoLimit() {
        if (rewardVideoShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过激励视频，不做任何限制");
            return;
        }
        HashSet<String> rewardFilters = new HashSet<>();
        if (rewardFilterList != null) rewardFilters.addAll(rewardFilterList);
        Log.d(LOG_TAG, "激励视频防刷限制列表---" + GsonUtils.toJson(rewardFilters));
        Iterator<String> iterator = rewardVideoShowTimes.keySet().iterator();
        while (iterator.hasNext()) {
            String platform = iterator.next();
            Long interval = getRewardVideoInterval(platform);
            try {
                Log.d(LOG_TAG, "激励视频---" + platform + "---上次展示时间：" + DateUtils.millis2String(rewardVideoShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS") + "---配置的间隔时间：" + interval);
                if (interval != 0 && System.currentTimeMillis() - rewardVideoShowTimes.get(platform) < interval) {
                    Log.d(LOG_TAG, "激励视频---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addPlatformFirmIds(rewardFilters, platform);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "激励视频最终限制列表---" + GsonUtils.toJson(rewardFilters));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), new ArrayList<>(rewardFilters));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), new ArrayList<>(rewardFilters));
        }
    }

    /**
     * Stored under videoShowTime, the key the constructor loads into rewardVideoShowTimes.
     */
    public void recordRewardVideoShow(NetworkType platform) {
        rewardVideoShowTimes.put(platform.getName(), System.currentTimeMillis());
        SPUtils.putString("videoShowTime", GsonUtils.toJson(rewardVideoShowTimes));
    }

    public void recordInterstitialShow(NetworkType platform) {
        interstitialShowTimes.put(platform.getName(), System.currentTimeMillis());
        SPUtils.putString("interstitialShowTime", GsonUtils.toJson(interstitialShowTimes));
    }

    /**
     * Same flow as applyBannerLimit, using feed show times and the info-flow interval, but pushed
     * to up to four placements.
     */
    public void applyFeedLimit() {
        if (feedShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过信息流，不做任何限制");
            return;
        }
        HashSet<String> feedFilters = new HashSet<>();
        if (feedFilterList != null) feedFilters.addAll(feedFilterList);
        Log.d(LOG_TAG, "信息流防刷限制列表---" + GsonUtils.toJson(feedFilters));
        Iterator<String> iterator = feedShowTimes.keySet().iterator();
        while (iterator.hasNext()) {
            String platform = iterator.next();
            Long interval = getFeedInterval(platform);
            try {
                Log.d(LOG_TAG, "信息流---" + platform + "---上次展示时间：" + DateUtils.millis2String(feedShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS") + "---配置的间隔时间：" + interval);
                if (interval != 0 && System.currentTimeMillis() - feedShowTimes.get(platform) < interval) {
                    Log.d(LOG_TAG, "信息流---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addPlatformFirmIds(feedFilters, platform);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "信息流最终限制列表---" + GsonUtils.toJson(feedFilters));
        // The main feed ID and the feed self ID are always set, with no emptiness check, unlike
        // the two share IDs below.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), new ArrayList<>(feedFilters));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedSelfID(), new ArrayList<>(feedFilters));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedShareID(), new ArrayList<>(feedFilters));
        }
        // Feed dialog share ID is filled by fetchAdShareIds from the same type-6 entry as the feed
        // share ID, so both are normally set or empty together.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogShareID(), new ArrayList<>(feedFilters));
        }
    }

    /**
     * Stored under infoShowTime, the key the constructor loads into feedShowTimes.
     */
    public void recordFeedShow(NetworkType platform) {
        feedShowTimes.put(platform.getName(), System.currentTimeMillis());
        SPUtils.putString("infoShowTime", GsonUtils.toJson(feedShowTimes));
    }

    /**
     * Runs once, from the holder class, and restores the five maps saved by the record methods; a
     * missing or empty entry keeps the empty default map.
     */
    private AdFrequencyLimiter() {
        Type mapType = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        // One try covers all five loads, so an exception while parsing one entry leaves that map
        // and every map loaded after it at its empty default.
        try {
            // 视频最近展示时间记录
            String videoTime = SPUtils.getString("videoShowTime", null);
            if (!TextUtils.isEmpty(videoTime)) {
                HashMap<String, Long> map = GsonUtils.fromJson(videoTime, mapType);
                if (map != null) {
                    rewardVideoShowTimes = map;
                }
            }
            // 全屏视频最近展示时间记录
            videoTime = SPUtils.getString("fullShowTime", null);
            if (!TextUtils.isEmpty(videoTime)) {
                HashMap<String, Long> map = GsonUtils.fromJson(videoTime, mapType);
                if (map != null) {
                    fullScreenShowTimes = map;
                }
            }
            // 插屏最近展示时间记录
            videoTime = SPUtils.getString("interstitialShowTime", null);
            if (!TextUtils.isEmpty(videoTime)) {
                HashMap<String, Long> map = GsonUtils.fromJson(videoTime, mapType);
                if (map != null) {
                    interstitialShowTimes = map;
                }
            }
            // Banner最近展示时间记录
            videoTime = SPUtils.getString("bannerShowTime", null);
            if (!TextUtils.isEmpty(videoTime)) {
                HashMap<String, Long> map = GsonUtils.fromJson(videoTime, mapType);
                if (map != null) {
                    bannerShowTimes = map;
                }
            }
            // 信息流最新展示时间
            videoTime = SPUtils.getString("infoShowTime", null);
            if (!TextUtils.isEmpty(videoTime)) {
                HashMap<String, Long> map = GsonUtils.fromJson(videoTime, mapType);
                if (map != null) {
                    feedShowTimes = map;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry path for fetchAdShareIds: each failure schedules exactly one new attempt, so failures
     * repeat the fetch until one call succeeds.
     */
    private void scheduleFetchRetry() {
        // Waits 5000 in the timer's unit and then refetches in doNext; onComplete has nothing to
        // do.
        RxTimerUtils.get().timer(5000, new RxTimerUtils.OnRxTimer() {

            @Override
            public void doNext(long number) {
                fetchAdShareIds();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 单例实现方法
    public static AdFrequencyLimiter getInstance() {
        // The holder class is initialised on the first call here, so the instance and its SPUtils
        // reads are created lazily, and JVM class initialisation makes that creation happen once.
        return AdFrequencyLimiter.InstanceHolder.instance;
    }

    /**
     * Holds the single instance; the constructor is private, so getInstance is the only way to
     * obtain it.
     */
    private static class InstanceHolder {
        private static final AdFrequencyLimiter instance = new AdFrequencyLimiter();
    }

    /**
     * Loads share placement IDs on an IO thread and writes them into the global
     * AdConfig.mAdConfigBean, where the apply methods look for them.
     */
    public void fetchAdShareIds() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).adShareAdpList(HttpParamsUtils.getHttpParamsJson(null)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // A response flagged as an error is ignored with no retry; only
                                // onFail schedules one.
                                if (!resultBean.getError()) {
                                    List<AdSharePlacementBean> plcmnts = resultBean.getJavaBean(new TypeToken<List<AdSharePlacementBean>>() {
                                    }.getType());
                                    // An empty or unparsable list leaves all existing share IDs
                                    // unchanged.
                                    if (plcmnts == null || plcmnts.isEmpty()) return;
                                    for (AdSharePlacementBean bean : plcmnts) {
                                        // Ad types other than 1 to 6 are skipped; a later entry of
                                        // the same type overwrites an earlier one.
                                        switch (bean.getAdType()) {
                                            case 1: // 激励视频
                                                AdConfig.mAdConfigBean.setRewardShareID(bean.getShareAdpId());
                                                break;
                                            case 2: // 全屏视频
                                                AdConfig.mAdConfigBean.setFullShareID(bean.getShareAdpId());
                                                break;
                                            // The splash share ID is stored for other code; no
                                            // apply method here reads it.
                                            case 3: // 开屏
                                                AdConfig.mAdConfigBean.setSplashShareID(bean.getShareAdpId());
                                                break;
                                            case 4: // Banner
                                                AdConfig.mAdConfigBean.setBannerShareID(bean.getShareAdpId());
                                                break;
                                            case 5: // 插屏
                                                AdConfig.mAdConfigBean.setInterstitialShareID(bean.getShareAdpId());
                                                break;
                                            // One type-6 entry sets both feed share IDs, which
                                            // applyFeedLimit then both filter.
                                            case 6: // 信息流
                                                AdConfig.mAdConfigBean.setFeedShareID(bean.getShareAdpId());
                                                AdConfig.mAdConfigBean.setFeedDialogShareID(bean.getShareAdpId());
                                                break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // Retries only on transport failure; see scheduleFetchRetry.
                                scheduleFetchRetry();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }

    /**
     * Stored by reference, so later changes the caller makes to this set show up in the next
     * applyFeedLimit call.
     */
    public void setFeedFilterList(HashSet<String> feedList) {
        this.feedFilterList = feedList;
    }

    public void setInterstitialFilterList(HashSet<String> interstitialFilterList) {
        this.interstitialFilterList = interstitialFilterList;
    }

    public void setRewardFilterList(HashSet<String> rewardFilterList) {
        this.rewardFilterList = rewardFilterList;
    }

    public void setBannerFilterList(HashSet<String> bannerFilterList) {
        this.bannerFilterList = bannerFilterList;
    }

    /**
     * Loads per-platform interval settings; it is also called from findProviderConfig whenever
     * providerConfigs is still null.
     */
    public void fetchProviderConfigs() {
        // Runs through executeSingleIo, unlike fetchAdShareIds, which uses executeIo.
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).adProviderGetList(HttpParamsUtils.getHttpParamsJson(null)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                if (!resultBean.getError()) {
                                    List<AdProviderConfigBean> configBeans = resultBean.getJavaBean(new TypeToken<List<AdProviderConfigBean>>() {
                                    }.getType());
                                    // Empty or unparsable config lists are dropped so an earlier
                                    // good list stays in use.
                                    if (configBeans == null || configBeans.isEmpty()) return;
                                    // Assigned from the network callback; apply calls made before
                                    // this line see no configs and apply no intervals.
                                    providerConfigs = configBeans;
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                // No retry is scheduled here; the next interval lookup while
                                // providerConfigs is null starts a new fetch instead.
                                super.onFail(msg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }

    /**
     * Same by-reference storage as the other filter setters; read by applyFullScreenLimit.
     */
    public void setFullScreenFilterList(HashSet<String> fullScreenFilterList) {
        this.fullScreenFilterList = fullScreenFilterList;
    }
}
