/*
 * Adapts the app's ad requests to the hz ad SDK and to TopOn's ATSDK, forwarding each ad event to
 * an AdCallback and converting AdInfo2/AdError2 into WzAdInfo/WZAdError on the way. Five refresh
 * methods rebuild per-ad-type provider block lists from RiskManager, map provider names to network
 * firm ids and push them to ATSDK and AdFrequencyLimiter. The splash, interstitial, reward, full
 * video and banner flows share instance fields: two splash wrappers, one loading dialog, one
 * overlay banner dialog, one banner controller and one feed loader, so a later call replaces what
 * an earlier call stored. Interstitial, reward and full video throttle their loading dialog with
 * timestamps kept in SPUtils.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adcontrol;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;
import android.view.Window;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediaAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter3.AdAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.BannerDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.AdFrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.BannerAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.FeedAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.InterstitialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.FullVideoAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.InterstitialAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.RewardVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.VoiceRedPacketAd;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.SpUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mixad.MixAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupCallback;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.ad.HzAdApi;
import com.hz.wzsdk.ad.NativeDrawPreloadAd;
import com.hz.wzsdk.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.AdLoadingNewDialog;
import com.lanlara.risk.utils.RiskConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告管理具体处理类
 */
public class AdManagerImpl extends AdAdapter {

    /**
     * SPUtils key holding the time in milliseconds when the interstitial loading dialog was last
     * dismissed; loadInterstitial drops a loading call made within 1500 ms of that stamp.
     */
    public static final String INTERSTITIAL_LOOP_KEY = "loop_loading_dialog_time_interstitial";
    /**
     * Same kind of timestamp key, read and written only by showFullVideo, which also drops a
     * throttled call without telling the callback.
     */
    public static final String FULL_LOOP_KEY = "loop_loading_dialog_time_full";
    /**
     * Same kind of timestamp key for showRewardVideo, where a throttled call is reported to the
     * callback as load failure "-3" instead of being dropped silently.
     */
    public static final String REWARD_LOOP_KEY = "loop_loading_dialog_time_reward";
    /**
     * First splash wrapper, set by loadSplash and destroyed and cleared by its own
     * onStart/onClose; isInterstitialReady, showFirstSplash and getFirstSplashAdInfo all read this
     * field.
     */
    private MediaAdWrapper splashAd;
    /**
     * One dialog field shared by the interstitial, reward, full video and voice red packet flows.
     * Each of those calls stores a new dialog here, and their callbacks dismiss whatever the field
     * holds at that moment and then set it to null, so two overlapping flows act on the same
     * reference.
     */
    private AdLoadingNewDialog loadingDialog;
    /**
     * Banner controller from the latest loadNativeExpressAd or loadNativeBanner; each of those
     * calls replaces it, and destroyReward releases only the controller held at that time.
     */
    private BannerAdController rewardLoader;
    /**
     * Created lazily by the first feed banner call with that call's dpWidth and reused by every
     * later call; refreshFeedAd destroys its ads but keeps the loader itself.
     */
    private FeedAdLoader feedAd;
    /**
     * Provider names blocked for rewarded video, cleared and rebuilt by refreshRewardFilter; the
     * next four sets work the same way, each for its own refresh method.
     */
    HashSet<String> rewardFilterSet = new HashSet<>();
    HashSet<String> fullFilterSet = new HashSet<>();
    HashSet<String> feedFilterSet = new HashSet<>();
    HashSet<String> bannerFilterSet = new HashSet<>();
    HashSet<String> interstitialFilterSet = new HashSet<>();

    /**
     * Second splash wrapper, set by loadSecondSplash, destroyed and cleared by its own
     * onStart/onClose, and checked by isBannerReady before showSecondSplash uses it.
     */
    private MediaAdWrapper secondSplashAd;

    /**
     * Overlay banner dialog stacked over an interstitial or rewarded video once it is shown; the
     * close, show-fail and play-error callbacks dismiss it, but the field keeps the reference
     * afterwards.
     */
    private BannerDialog overlayDialog;

    /**
     * Rebuilds the rewarded-video block list and pushes it to ATSDK for the reward placement and,
     * when one is configured, its share placement. A white-listed user gets an empty list on both
     * and the method returns at once. Otherwise the risk limit list is stored as a comma string,
     * merged with RiskManager's providers, mapped to firm ids and handed to AdFrequencyLimiter and
     * ATSDK. Example: limit ["tt"] and providers ["gdt"] give the ids 15, 46 and 8.
     */
    @Override
    public void refreshRewardFilter() {
        // Clearing first makes each refresh replace the previous list instead of adding to it; on
        // the white-list path the set simply stays empty.
        rewardFilterSet.clear();
        if (RiskManager.getInstance().isWhite()) {
            List<String> emptyFilter = Collections.emptyList();
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), emptyFilter);
            // The share placement is optional: an empty or null id is skipped, so ATSDK is only
            // called for a share placement that is actually configured.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), emptyFilter);
            }
            return;
        }
        //风控防刷限制处理
        List<String> riskLimitProvider = RiskManager.getInstance().getVideoLimit();
        // Joins the names with a trailing comma, so ["ks","gdt"] becomes "ks,gdt,"; a null list
        // leaves the string empty, which overwrites any earlier stored value.
        String riskLimitProviderStr = "";
        if(riskLimitProvider != null){
            for (int i = 0; i < riskLimitProvider.size(); i++) {
                String limitProvider = riskLimitProvider.get(i);
                riskLimitProviderStr = riskLimitProviderStr  + limitProvider + ",";
            }
        }
        // Stored under the rewarded-video ad space key, replacing what the previous refresh stored
        // there.
        SpUtils.putString3(RiskConstant.AdSpaceType.AD_SPACE_TYPE_REWARDED_VIDEO, riskLimitProviderStr);
        LogUtil.debug4("广告主屏蔽","激励视频风控防刷限制的广告主：" + GsonUtils.toJson(riskLimitProvider));
        // A null risk list still yields RiskManager's providers, and both lists null yields an
        // empty list, so addAll below never receives null.
        List<String> mergeProviders = mergeWithProviders(riskLimitProvider);
        rewardFilterSet.addAll(mergeProviders);
        LogUtil.debug4("广告主屏蔽","激励视频合并后限制的广告主：" + GsonUtils.toJson(mergeProviders));

        // A name with no case in addNetworkFirmIds adds nothing, so an unknown provider drops out
        // here; the HashSet also removes ids that two names would add twice.
        HashSet<String> finalIdList = new HashSet<>();
        if (!rewardFilterSet.isEmpty()) {
            Iterator<String> iterator = rewardFilterSet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                addNetworkFirmIds(finalIdList, next);
            }
        }
        // The limiter receives this same set instance, while ATSDK below receives separate
        // ArrayList copies of it for each placement.
        AdFrequencyLimiter.getInstance().setRewardFilterList(finalIdList);
        Log.e("广告主屏蔽","激励视频最终限制的广告主列表："+ GsonUtils.toJson(finalIdList));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(),
                new ArrayList<String>(finalIdList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean
                    .getRewardShareID(), new ArrayList<String>(finalIdList));
        }
    }

    /**
     * Copies every field of the SDK ad info into an AdInfo2, converting the network type through
     * toSdkNetworkType. It mirrors toWzAdInfo field for field, so a field added to both types has
     * to be added to both methods to survive a round trip.
     */
    private AdInfo2 toAdResult(WzAdInfo ad) {
        // placeId and adType go to the constructor and are set again below with the same values.
        AdInfo2 result = new AdInfo2(ad.getPlaceId(),
                ad.getAdType());
        result.setEcpm(ad.getEcpm());
        result.setIcpm(ad.getIcpm());
        result.setNetworkPlacementId(ad.getNetworkPlacementId());
        result.setShowId(ad.getShowId());
        result.setPlaceId(ad.getPlaceId());
        result.setHzPlaceId(ad.getHzPlaceId());
        result.setAdType(ad.getAdType());
        result.setNetworkType(toSdkNetworkType(ad.getNetworkType()));
        result.setStepNum(ad.getStepNum());
        result.setUuid(ad.getUuid());
        result.setAdSourceId(ad.getAdSourceId());
        result.setAdSourceIndex(ad.getAdSourceIndex());
        result.setRequestId(ad.getRequestId());
        result.setSegmentId(ad.getSegmentId());
        result.setSegmentName(ad.getSegmentName());
        result.setABTestId(ad.getaBTestId());
        result.setExpireTimestamp(ad.getExpireTimestamp());
        result.setTransId(ad.getTransId());
        result.setSelfRender(ad.isSelfRender());
        return result;
    }

    /**
     * Reverse of toAdResult, copying each field back into a WzAdInfo and converting the network
     * type through toNetworkType; callers pass every AdInfo2 an ad listener reports, so this runs
     * once per shown ad.
     */
    private WzAdInfo toWzAdInfo(AdInfo2 result) {
        WzAdInfo ad = new WzAdInfo(result.getPlaceId(),
                result.getAdType());

        ad.setEcpm(result.getEcpm());
        ad.setIcpm(result.getIcpm());
        ad.setNetworkPlacementId(result.getNetworkPlacementId());
        ad.setShowId(result.getShowId());
        ad.setPlaceId(result.getPlaceId());
        ad.setHzPlaceId(result.getHzPlaceId());
        ad.setAdType(result.getAdType());
        ad.setNetworkType(toNetworkType(result.getNetworkType()));
        ad.setStepNum(result.getStepNum());
        ad.setUuid(result.getUuid());
        ad.setAdSourceId(result.getAdSourceId());
        ad.setAdSourceIndex(result.getAdSourceIndex());
        ad.setRequestId(result.getRequestId());
        ad.setSegmentId(result.getSegmentId());
        ad.setSegmentName(result.getSegmentName());
        ad.setaBTestId(result.getABTestId());
        ad.setExpireTimestamp(result.getExpireTimestamp());
        ad.setTransId(result.getTransId());
        ad.setSelfRender(result.isSelfRender());
        return ad;
    }

    /**
     * Maps the ad SDK's network enum to the app's by matching constant names one for one. A null
     * type, or a constant with no case here, becomes UNKNOWN instead of throwing.
     */
    private NetworkType toNetworkType(com.hz.ad.sdk.type.NetworkType type) {
        if (type != null) {
            switch (type) {
                case UNKNOWN:
                    return NetworkType.UNKNOWN;
                case KS:
                    return NetworkType.KS;
                case GDT:
                    return NetworkType.GDT;
                case PANGLE:
                    return NetworkType.PANGLE;
                case BAIDU:
                    return NetworkType.BAIDU;
                case SIGMOB:
                    return NetworkType.SIGMOB;
                case MINTEGRAL:
                    return NetworkType.MINTEGRAL;
                case TOPON:
                    return NetworkType.TOPON;
                case KLEVIN:
                    return NetworkType.KLEVIN;
                case JG:
                    return NetworkType.JG;
                case HXLY:
                    return NetworkType.HXLY;
                case YD:
                    return NetworkType.YD;
                case OCTOPUS:
                    return NetworkType.OCTOPUS;
                case BZ:
                    return NetworkType.BZ;
                case WM:
                    return NetworkType.WM;
                case LX:
                    return NetworkType.LX;
                case ADMATE:
                    return NetworkType.ADMATE;
                case CX:
                    return NetworkType.CX;
                default:
                    break;
            }
        }
        return NetworkType.UNKNOWN;
    }

    /**
     * Inverse of toNetworkType with the same 18 cases; null or an unmatched constant gives the
     * SDK's UNKNOWN.
     */
    private com.hz.ad.sdk.type.NetworkType toSdkNetworkType(NetworkType type) {
        if (type != null) {
            switch (type) {
                case UNKNOWN:
                    return com.hz.ad.sdk.type.NetworkType.UNKNOWN;
                case KS:
                    return com.hz.ad.sdk.type.NetworkType.KS;
                case GDT:
                    return com.hz.ad.sdk.type.NetworkType.GDT;
                case PANGLE:
                    return com.hz.ad.sdk.type.NetworkType.PANGLE;
                case BAIDU:
                    return com.hz.ad.sdk.type.NetworkType.BAIDU;
                case SIGMOB:
                    return com.hz.ad.sdk.type.NetworkType.SIGMOB;
                case MINTEGRAL:
                    return com.hz.ad.sdk.type.NetworkType.MINTEGRAL;
                case TOPON:
                    return com.hz.ad.sdk.type.NetworkType.TOPON;
                case KLEVIN:
                    return com.hz.ad.sdk.type.NetworkType.KLEVIN;
                case JG:
                    return com.hz.ad.sdk.type.NetworkType.JG;
                case HXLY:
                    return com.hz.ad.sdk.type.NetworkType.HXLY;
                case YD:
                    return com.hz.ad.sdk.type.NetworkType.YD;
                case OCTOPUS:
                    return com.hz.ad.sdk.type.NetworkType.OCTOPUS;
                case BZ:
                    return com.hz.ad.sdk.type.NetworkType.BZ;
                case WM:
                    return com.hz.ad.sdk.type.NetworkType.WM;
                case LX:
                    return com.hz.ad.sdk.type.NetworkType.LX;
                case ADMATE:
                    return com.hz.ad.sdk.type.NetworkType.ADMATE;
                case CX:
                    return com.hz.ad.sdk.type.NetworkType.CX;
                default:
                    break;
            }
        }
        return com.hz.ad.sdk.type.NetworkType.UNKNOWN;
    }

    // 将广告平台名映射为 TopOn 的 network firm id
    private void addNetworkFirmIds(Set<String> idSet, String provider) {
        // Matching is exact and case-sensitive on the lower-case names below. sigmob and tt each
        // add two ids, funlink and yd add the same id, and any other name adds none. A null
        // provider throws NullPointerException, as any switch on a null String does.
        switch (provider) {
            case "octopus":
                idSet.add("101878");
                break;
            case "admate":
                idSet.add("101982");
                break;
            case "klevin":
                idSet.add("51");
                break;
            case "sigmob":
                idSet.add("29");
                idSet.add("101971");
                break;
            case "funlink":
            case "yd":
                idSet.add("101810");
                break;
            case "bd":
                idSet.add("22");
                break;
            case "cx":
                idSet.add("102187");
                break;
            case "ks":
                idSet.add("28");
                break;
            case "lx":
                idSet.add("101814");
                break;
            case "tt":
                idSet.add("15");
                idSet.add("46");
                break;
            case "wm":
                idSet.add("101806");
                break;
            case "biz":
                idSet.add("101886");
                break;
            case "gdt":
                idSet.add("8");
                break;
            case "tobid":
                idSet.add("102112");
                break;
            case "topon":
                idSet.add("66");
                break;
            case "mintegral":
                idSet.add("6");
                break;
            default:
                break;
        }
    }

    /**
     * Returns the union of the given providers and RiskManager's filter providers, with duplicates
     * removed and order not kept. For example, ["ks","gdt"] and ["gdt","tt"] give the three names
     * ks, gdt and tt. When providers is null, the filter provider list is returned as it came, not
     * copied; a missing filter provider list counts as empty.
     */
    private List<String> mergeWithProviders(List<String> providers) {
        List<String> merged = RiskManager.getInstance().getProviders();
        new ArrayList<>();
        if (providers != null) {
            // Copying into a HashSet also removes duplicates inside the risk list itself, so
            // ["ks","ks"] with no filter providers gives ["ks"].
            Set<String> set = new HashSet<>(providers);
            if (merged != null) set.addAll(merged);
            merged = new ArrayList<>(set);
        }
        return merged != null ? merged : new ArrayList<String>();
    }

    /**
     * Reports a show node stat for the ad after converting it to AdInfo2; the three trailing
     * numeric arguments are always 0 on this path.
     */
    @Override
    public void reportAdShow(String adCode, WzAdInfo adInfo, String pageName) {
        AdStatReporter.reportNodeStat(adCode, toAdResult(adInfo), pageName, 0
                , 0, 0);
    }

    /**
     * Shows a splash through HzAdApi, initialising AdConfig first when no bean is loaded, and
     * forwards listener events to callback as wired below: onAdLoaded, which carries an AdError2,
     * goes to onShowFailed; onAdFailed to onLoadFailed; onEnabledChanged to onAdLoaded; onStart
     * and onClose to onAdClosed(0); onSlotReady to onAdInfo; onFinish to onAdClicked. loadSplash
     * and loadSecondSplash use the same wiring.
     */
    @Override
    public void showSplash(Activity activity, String slotID, final ViewGroup container, final AdCallback callback) {
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        HzAdApi.getInstance().showSplash(activity, slotID, container, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdError2 adError) {
                if (callback != null) {
                    callback.onShowFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onAdFailed(AdError2 adError) {
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onAdClosed(0);
                }
            }

            @Override
            public void onSlotReady(AdInfo2 adInfo) {
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(adInfo));
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                // onClose reuses onStart, so both events end in onAdClosed(0); when both fire, the
                // callback hears a close twice.
                onStart();
            }
        });
    }

    /**
     * Same steps as refreshRewardFilter for the banner placement and its share placement, using
     * getBannerLimit, the banner ad space key and setBannerFilterList; the white-list path again
     * returns after setting empty lists.
     */
    @Override
    public void refreshBannerFilter() {
        bannerFilterSet.clear();
        if (RiskManager.getInstance().isWhite()) {
            List<String> emptyFilter = Collections.emptyList();
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), emptyFilter);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), emptyFilter);
            }
            return;
        }

        //风控防刷限制处理
        List<String> riskLimitProvider = RiskManager.getInstance().getBannerLimit();
        // Comma string built exactly as in the reward refresh, e.g. ["bd"] becomes "bd,", and an
        // absent list leaves it empty.
        String riskLimitProviderStr = "";
        if(riskLimitProvider != null) {
            for (int i = 0; i < riskLimitProvider.size(); i++) {
                String limitProvider = riskLimitProvider.get(i);
                riskLimitProviderStr = riskLimitProviderStr  + limitProvider + ",";
            }
        }
        SpUtils.putString3(RiskConstant.AdSpaceType.AD_SPACE_TYPE_BANNER, riskLimitProviderStr);
        LogUtil.debug4("广告主屏蔽","Banner风控防刷限制的广告主："+ GsonUtils.toJson(riskLimitProvider));
        List<String> mergeProviders = mergeWithProviders(riskLimitProvider);
        bannerFilterSet.addAll(mergeProviders);
        LogUtil.debug4("广告主屏蔽","Banner合并后限制的广告主：" + GsonUtils.toJson(mergeProviders));

        HashSet<String> finalIdList = new HashSet<>();
        if (!bannerFilterSet.isEmpty()) {
            Iterator<String> iterator = bannerFilterSet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                addNetworkFirmIds(finalIdList, next);
            }
        }

        AdFrequencyLimiter.getInstance().setBannerFilterList(finalIdList);
        Log.e("广告主屏蔽","Banner最终限制的广告主列表："+ GsonUtils.toJson(finalIdList));

        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(),
                new ArrayList<String>(finalIdList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean
                    .getBannerShareID(), new ArrayList<String>(finalIdList));
        }
    }

    /**
     * Destroys the feed loader's ads but keeps the loader, so the next feed banner call reuses it
     * with its original dpWidth; before any feed call this does nothing.
     */
    @Override
    public void refreshFeedAd() {
        if (feedAd != null) {
            feedAd.destroyAds();
        }
    }

    /**
     * Full video version of the filter rebuild: getFullLimit, the full video ad space key,
     * setFullScreenFilterList, and the full and full share placements in ATSDK.
     */
    @Override
    public void refreshFullScreenFilter() {
        fullFilterSet.clear();
        if (RiskManager.getInstance().isWhite()) {
            List<String> emptyFilter = Collections.emptyList();
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), emptyFilter);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), emptyFilter);
            }
            return;
        }
        //风控防刷限制处理
        List<String> riskLimitProvider = RiskManager.getInstance().getFullLimit();
        String riskLimitProviderStr = "";
        if(riskLimitProvider != null) {
            for (int i = 0; i < riskLimitProvider.size(); i++) {
                String limitProvider = riskLimitProvider.get(i);
                riskLimitProviderStr = riskLimitProviderStr  + limitProvider + ",";
            }
        }
        SpUtils.putString3(RiskConstant.AdSpaceType.AD_SPACE_TYPE_FULL_VIDEO, riskLimitProviderStr);
        LogUtil.debug4("广告主屏蔽","全屏风控防刷限制的广告主："+ GsonUtils.toJson(riskLimitProvider));
        List<String> mergeProviders = mergeWithProviders(riskLimitProvider);
        fullFilterSet.addAll(mergeProviders);
        LogUtil.debug4("广告主屏蔽","全屏视频合并后限制的广告主：" + GsonUtils.toJson(mergeProviders));

        HashSet<String> finalIdList = new HashSet<>();
        if (!fullFilterSet.isEmpty()) {
            Iterator<String> iterator = fullFilterSet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                addNetworkFirmIds(finalIdList, next);
            }
        }
        AdFrequencyLimiter.getInstance().setFullScreenFilterList(finalIdList);
        Log.e("广告主屏蔽","全屏视频最终限制的广告主列表："+ GsonUtils.toJson(finalIdList));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(),
                new ArrayList<String>(finalIdList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean
                    .getFullShareID(), new ArrayList<String>(finalIdList));
        }
    }

    /**
     * Feed version of the filter rebuild, which unlike the others writes four placements: feed,
     * feed share, feed self and feed dialog share. The self placement is set with no emptiness
     * check on either path, while the two share placements are skipped when their id is empty.
     */
    @Override
    public void refreshFeedFilter() {
        feedFilterSet.clear();
        if (RiskManager.getInstance().isWhite()) {
            List<String> emptyFilter = Collections.emptyList();
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), emptyFilter);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedShareID(), emptyFilter);
            }
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedSelfID(), emptyFilter);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogShareID(), emptyFilter);
            }
            return;
        }
        //风控防刷限制处理
        List<String> riskLimitProvider = RiskManager.getInstance().getFeedLimit();
        String riskLimitProviderStr = "";
        if(riskLimitProvider != null) {
            for (int i = 0; i < riskLimitProvider.size(); i++) {
                String limitProvider = riskLimitProvider.get(i);
                riskLimitProviderStr = riskLimitProviderStr + limitProvider + ",";
            }
        }
        // Feed limits are stored under the native express ad space key.
        SpUtils.putString3(RiskConstant.AdSpaceType.AD_SPACE_TYPE_NATIVE_EXPRESS, riskLimitProviderStr);
        LogUtil.debug4("广告主屏蔽","信息流风控防刷限制的广告主："+ GsonUtils.toJson(riskLimitProvider));
        List<String> mergeProviders = mergeWithProviders(riskLimitProvider);
        feedFilterSet.addAll(mergeProviders);
        LogUtil.debug4("广告主屏蔽","信息流合并后限制的广告主：" + GsonUtils.toJson(mergeProviders));

        HashSet<String> finalIdList = new HashSet<>();
        if (!feedFilterSet.isEmpty()) {
            Iterator<String> iterator = feedFilterSet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                addNetworkFirmIds(finalIdList, next);
            }
        }
        AdFrequencyLimiter.getInstance().setFeedFilterList(finalIdList);
        Log.e("广告主屏蔽","信息流最终限制的广告主列表："+ GsonUtils.toJson(finalIdList));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(),
                new ArrayList<String>(finalIdList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean
                    .getFeedShareID(), new ArrayList<String>(finalIdList));
        }
        // The self placement gets the same copied list as the feed placement, with no check on its
        // id.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedSelfID(),
                new ArrayList<String>(finalIdList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean
                    .getFeedDialogShareID(), new ArrayList<String>(finalIdList));
        }
    }

    /**
     * Runs the five refreshes in this order under the instance lock, so two threads calling this
     * method cannot interleave; the single refresh methods carry no lock and can still run
     * alongside it.
     */
    @Override
    public synchronized void refreshAllFilters() {
        refreshRewardFilter();
        refreshFullScreenFilter();
        refreshFeedFilter();
        refreshBannerFilter();
        refreshInterstitialFilter();
    }

    /**
     * Shows an interstitial, optionally behind a loading dialog, and forwards events to callback.
     * With isLoading set, a call within 1500 ms of the last dismissal stamp returns without
     * showing anything and without calling callback. Once the ad is shown, a banner overlay dialog
     * may be stacked on top; closing or failing to show dismisses it.
     */
    @Override
    public void loadInterstitial(Activity activity, String slotID, boolean isLoading, AdCallback callback) {
        if (isLoading) {
            // A missing key reads as 0, so the first call always passes. Example: stamp 10,000 and
            // now 11,200 give 1,200, below 1500, so the call is dropped; now 11,600 gives 1,600
            // and it goes ahead.
            long loopTime = SPUtils.getLong(INTERSTITIAL_LOOP_KEY, 0);
            if (System.currentTimeMillis() - loopTime<1500){
                return;
            }
            // Created on the passed activity before the request so it covers the wait; it is
            // dismissed on load failure, on show and on show failure.
            loadingDialog = new AdLoadingNewDialog(activity);
            loadingDialog.show();
        }

        InterstitialManager.getInstance(true).showInterstitial(activity, slotID, new AdInteractionListener() {

            @Override
            public void onSkip() {
            }

            @Override
            public void onInterstitialClosed() {
                // Dismisses the overlay before reporting closed; the field keeps the dialog, so a
                // later dismiss call reaches the same one.
                if (overlayDialog != null) {
                    overlayDialog.dismiss();
                    LogUtil.debug4("AdQuickProcessor叠加","插屏广告叠加广告弹窗关闭 === onInterstitialClosed"+ slotID);
                }
                if (callback != null) {
                    callback.onAdClosed(0);
                }
            }

            @Override
            public void onInterstitialLoadFailed(AdError2 adError) {
                // The stamp is written on every way the dialog goes away, so the 1500 ms window
                // counts from the dismissal, not from the call.
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(INTERSTITIAL_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onInterstitialLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onInterstitialComplete() {
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onInterstitialShown(AdInfo2 adInfo) {
                // Clears the dialog and stamps the time first, then reports the ad info, then
                // decides whether to stack the overlay.
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(INTERSTITIAL_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(adInfo));
                }

                // Any missing level in the dynamic config chain keeps the default of 1, and only
                // exactly 1 turns the interval overlay on; any other value logs and skips it.
                NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
                //未下发动态配置时默认为开启
                int bannerHoverControl = 1;
                if (dynamicConfig != null && dynamicConfig.getAdcontrol() != null &&
                        dynamicConfig.getAdcontrol().getAdinvideo() != null) {
                    bannerHoverControl = dynamicConfig.getAdcontrol().getAdinvideo().getIsbannerunderinterval();
                }
                if(bannerHoverControl == 1){
                    // getFeedAdResult is null until a feed banner call has created the loader, and
                    // that case takes the type 0 branch.
                    AdInfo2 currentInfo = getFeedAdResult();
                    // Type 1 needs both the network id and the name to differ from the
                    // interstitial's: ids 3 and 5 with names "x" and "y" give 1, while equal ids
                    // with different names give 0.
                    if(currentInfo != null) {
                        //缓存的信息流广告与当前插屏广告来自不同平台时使用类型1
                        if(currentInfo.getNetworkType().getId() != adInfo.getNetworkType().getId()
                                && !currentInfo.getNetworkType().getName().equals(adInfo.getNetworkType().getName())){
                            // The dialog is attached to ActivityStack's top activity, not the
                            // activity passed to this method; the third argument is the interval
                            // location value from ContentConfig.
                            overlayDialog = new BannerDialog(ActivityStack.getInstance().getTopActivity(),
                                    1, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval());
                        }else {
                            overlayDialog = new BannerDialog(ActivityStack.getInstance().getTopActivity(),
                                    0, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval());
                        }
                    } else {
                        overlayDialog = new BannerDialog(ActivityStack.getInstance().getTopActivity(),
                                0, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval());
                    }
                    // The title feature and a background of ColorDrawable(0), which is fully
                    // transparent, are set before show, since Android accepts window features only
                    // before a dialog's content is installed.
                    overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    overlayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    overlayDialog.show();
                    LogUtil.debug4("AdQuickProcessor叠加","插屏广告叠加广告弹窗展示"+ slotID);
                }else{
                    LogUtil.debug("未开启配置插屏叠加广告");
                }
            }

            @Override
            public void onInterstitialShowFailed(AdError2 adError) {
                // Tears down the loading dialog like the other exits, then dismisses the overlay
                // in case one is still held from an earlier show.
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(INTERSTITIAL_LOOP_KEY, System.currentTimeMillis());
                }
                if (overlayDialog != null) {
                    overlayDialog.dismiss();
                    LogUtil.debug4("AdQuickProcessor叠加","插屏广告叠加广告弹窗关闭 === onInterstitialShowFailed" + slotID);
                }
                if (callback != null) {
                    callback.onShowFailed(toWZAdError(adError));
                }
            }


        });
    }


    /**
     * Shows a rewarded video with the same throttle as loadInterstitial, but keyed by
     * REWARD_LOOP_KEY, and a throttled call reports onLoadFailed with code "-3" instead of
     * returning silently. Reward verification forwards its ratio to onReward, and closing passes
     * mediaInvalidDuration through to onAdClosed.
     */
    @Override
    public void showRewardVideo(Activity activity, String slotID, boolean isLoading, AdCallback callback) {
        if (isLoading) {
            long loopTime = SPUtils.getLong(REWARD_LOOP_KEY, 0);
            if (System.currentTimeMillis() - loopTime<1500){
                if (callback != null) {
                    callback.onLoadFailed(new WZAdError("-3", "请稍后再试"));
                }
                return;
            }
            loadingDialog = new AdLoadingNewDialog(activity);
            loadingDialog.show();
        }

        // Uses getInstance(false) here, while the interstitial and full video paths use
        // getInstance(true).
        InterstitialManager.getInstance(false).showRewardVideo(activity, slotID, new RewardVideoListener() {
            @Override
            public void onRewardVideoLoadFailed(AdError2 adError) {
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(REWARD_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onRewardVideoLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoShowFailed(AdError2 adError) {
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(REWARD_LOOP_KEY, System.currentTimeMillis());
                }
                if (overlayDialog != null) {
                    overlayDialog.dismiss();
                    LogUtil.debug4("AdQuickProcessor叠加","激励视频广告叠加广告弹窗关闭 === onRewardVideoShowFailed" + slotID);
                }
                if (callback != null) {
                    callback.onShowFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onRewardVideoShown(AdInfo2 adInfo) {
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(REWARD_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(adInfo));
                }

                // Reads the in-video switch isbannerinvideo, defaulting to 1 exactly like the
                // interstitial path.
                NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
                //未下发动态配置时默认为开启
                int bannerHoverControl = 1;
                if (dynamicConfig != null && dynamicConfig.getAdcontrol() != null &&
                        dynamicConfig.getAdcontrol().getAdinvideo() != null) {
                    bannerHoverControl = dynamicConfig.getAdcontrol().getAdinvideo().getIsbannerinvideo();
                }

                // Always type 0 with the in-video location; unlike the interstitial path there is
                // no comparison with the cached feed ad.
                if(bannerHoverControl == 1){
                    overlayDialog = new BannerDialog(ActivityStack.getInstance().getTopActivity(), 0,
                            ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo());
                    overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    overlayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    overlayDialog.show();
                    LogUtil.debug4("AdQuickProcessor叠加","激励视频广告叠加广告弹窗展示"+ slotID);
                }else{
                    LogUtil.debug("未开启配置激励视频叠加广告");
                }

            }

            @Override
            public void onRewardVideoPlayError() {
                // Dismisses the overlay before forwarding the play error; the loading dialog is
                // left alone on this event.
                if (overlayDialog != null) {
                    overlayDialog.dismiss();
                    LogUtil.debug4("AdQuickProcessor叠加","激励视频广告叠加广告弹窗关闭 === onRewardVideoPlayError" + slotID);
                }
                if (callback != null) {
                    callback.onPlayError();
                }
            }

            @Override
            public void onRewardVideoClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onRewardVideoClosed(long mediaInvalidDuration) {
                // mediaInvalidDuration is forwarded unchanged after the overlay is dismissed.
                if (overlayDialog != null) {
                    overlayDialog.dismiss();
                    LogUtil.debug4("AdQuickProcessor叠加","激励视频广告叠加广告弹窗关闭 === onRewardVideoClosed" + slotID);
                }
                if (callback != null) {
                    callback.onAdClosed(mediaInvalidDuration);
                }
            }

            @Override
            public void onRewardVideoComplete() {
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onRewardVerify(long ratio) {
                if (callback != null) {
                    callback.onReward(ratio);
                }
            }


        });
    }

    /**
     * Shows a full video through InterstitialManager's showInterstitialWithCallback, with a
     * FULL_LOOP_KEY throttle that returns silently like loadInterstitial. This flow never shows or
     * dismisses the overlay dialog, and its start and skip events are ignored.
     */
    @Override
    public void showFullVideo(Activity activity, String slotID, boolean isLoading, AdCallback callback) {
        if (isLoading) {
            long loopTime = SPUtils.getLong(FULL_LOOP_KEY, 0);
            if (System.currentTimeMillis() - loopTime<1500){
                return;
            }
            loadingDialog = new AdLoadingNewDialog(activity);
            loadingDialog.show();
        }

        InterstitialManager.getInstance(true).showInterstitialWithCallback(activity, slotID, new FullVideoListener() {
            @Override
            public void onFullVideoShown(AdInfo2 adInfo) {
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(FULL_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(adInfo));
                }
            }

            @Override
            public void onFullVideoPlayError() {
                if (callback != null) {
                    callback.onPlayError();
                }
            }

            @Override
            public void onFullVideoClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onFullVideoClosed(long duration) {
                if (callback != null) {
                    callback.onAdClosed(duration);
                }
            }

            @Override
            public void onFullVideoLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoComplete() {
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onFullVideoShowFailed(AdError2 adError) {
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(FULL_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onShowFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onFullVideoReward(long ratio) {
                // The reward ratio is forwarded unchanged, as on the rewarded video path.
                if (callback != null) {
                    callback.onReward(ratio);
                }
            }

            @Override
            public void onFullVideoLoadFailed(AdError2 adError) {
                if (isLoading) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong(FULL_LOOP_KEY, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onFullVideoStart() {
            }

            @Override
            public void onFullVideoSkip() {
            }
        });
    }


    @Override
    public boolean isAdReady() {
        // True when the draw preload holds at least one ad; showDrawAd consumes from the same
        // preload.
        return NativeDrawPreloadAd.instance.getAdSize() > 0;
    }

    /**
     * Copies code, message, platform code and platform message in that order; the error must not
     * be null, since it is dereferenced straight away.
     */
    private WZAdError toWZAdError(AdError2 error) {
        return new WZAdError(error.getErrorCode(), error.getErrorMsg(),
                error.getPlatformCode(), error.getPlatformMsg());
    }

    /**
     * Inverse of toWZAdError with the same field order.
     */
    private AdError2 toAdError(WZAdError error) {
        return new AdError2(error.getErrorCode(), error.getErrorMsg(),
                error.getPlatformCode(), error.getPlatformMSG());
    }


    @Override
    public void reportAdError(String place, String adType, String step, String errorType, WZAdError error) {
        // Only the error is converted; place, type, step and error type are passed on unchanged.
        AdStatReporter.reportAdRequest(place, adType, step, errorType, toAdError(error));
    }

    @Override
    public void destroyBannerAd(ViewGroup adContainer) {
        // Destroys whatever express preload ad sits in the given container.
        NativeExpressPrelaodAd.instance.destroy(adContainer);
    }

    @Override
    public void preloadDrawAd() {
        // Asks the draw preload to load; tryLoadAd decides whether a request is actually made.
        NativeDrawPreloadAd.instance.tryLoadAd();
    }

    /**
     * Loads a banner for the slot pair through a new BannerAdController, replacing rewardLoader.
     * Banner events map one to one onto callback, with a close reported as onAdClosed(0).
     */
    @Override
    public void loadNativeExpressAd(Activity activity, ViewGroup adContainer, String slotID,String expressSlotId, AdCallback callback) {
        rewardLoader = BannerAdController.create();
        rewardLoader.loadBannerForSlot(activity, adContainer,slotID, expressSlotId,
                new BannerListener() {
                    @Override
                    public void onBannerShowFailed(AdError2 adError) {
                        if (callback != null) {
                            callback.onShowFailed(toWZAdError(adError));
                        }
                    }

                    @Override
                    public void onBannerLoaded() {
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onBannerShown(AdInfo2 adInfo) {
                        if (callback != null) {
                            callback.onAdInfo(toWzAdInfo(adInfo));
                        }
                    }

                    @Override
                    public void onBannerLoadFailed(AdError2 adError) {
                        if (callback != null) {
                            callback.onLoadFailed(toWZAdError(adError));
                        }
                    }

                    @Override
                    public void onBannerClosed() {
                        if (callback != null) {
                            callback.onAdClosed(0);
                        }
                    }

                    @Override
                    public void onBannerClicked() {
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }
                });
    }


    @Override
    public void preloadInterstitial(Activity activity) {
        // Preloads the configured interstitial only while the activity is alive; a null, finishing
        // or destroyed activity is skipped without any report.
        if(activity != null && !activity.isFinishing()&& !activity.isDestroyed()){
            InterstitialAdManager.getInstance().preload(activity, AdConfig.mAdConfigBean.getInterstitialID());
        }
    }

    @Override
    public void showDrawAd(Activity activity, ViewGroup adContainer, String slotID, AdCallback callback) {
        // Shows a preloaded draw ad: onShown is reported as onAdLoaded, errors as onLoadFailed and
        // a close as onAdClosed(0).
        NativeDrawPreloadAd.instance.showAd(activity, adContainer,
                new NativeDrawPreloadAd.AdShowListener() {
                    @Override
                    public void onError(AdError2 adError) {
                        if (callback != null) {
                            callback.onLoadFailed(toWZAdError(adError));
                        }
                    }

                    @Override
                    public void onShown() {
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdInfoLoaded(AdInfo2 it) {
                        if (callback != null) {
                            callback.onAdInfo(toWzAdInfo(it));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (callback != null) {
                            callback.onAdClosed(0);
                        }

                    }
                }, slotID);
    }

    @Override
    public void loadDrawAd(Activity activity, String place, String slotID, int maxTime, int sumCount, int duration, com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdLoadListener callback) {
        // A new MixAdManager is built per call for the place; setMaxTimes receives sumCount,
        // duration and maxTime in that order, which differs from the order of this method's
        // parameters.
        MixAdManager mixAdManager = new MixAdManager(place);
        mixAdManager.setMaxTimes(sumCount, duration, maxTime);
        mixAdManager.showAdSimple(activity, slotID, callback);
    }

    @Override
    public void removeFeedView(ViewGroup group) {
        // A null group is skipped so the draw preload is never asked to destroy null.
        if (group != null) {
            NativeDrawPreloadAd.instance.destroy(group);
        }
    }

    @Override
    public boolean isInterstitialReady() {
        // Reports on the first splash wrapper: true only when loadSplash has created it and it has
        // loaded. showFirstSplash relies on this check.
        return splashAd != null && splashAd.isLoaded();
    }

    @Override
    public void destroyReward() {
        // Releases only the latest banner controller and does nothing when none was created; the
        // field is not cleared.
        if (rewardLoader != null) {
            rewardLoader.releaseBanner();
        }
    }

    @Override
    public void preloadReward(Activity activity) {
        // Same liveness guard as preloadInterstitial, then three preloads; the express preload is
        // created with ActivityStack's top activity, while the other two use the argument.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            NativeExpressPrelaodAd.instance.onCreate(ActivityStack.getInstance().getTopActivity());
            RewardVideoController.getInstance().preload(activity, AdConfig.mAdConfigBean.getRewardID());
            InterstitialAdManager.getInstance().preload(activity, AdConfig.mAdConfigBean.getInterstitialID());
        }
    }

    @Override
    public AdInfo2 getAdInstance() {
        // Returns the ad InterstitialAdManager reports as shown.
        return InterstitialAdManager.getInstance().getShownAd();
    }

    @Override
    public AdInfo2 getAdConfig() {
        // Returns the rewarded video controller's current ad info.
        return RewardVideoController.getInstance().getCurrentAdInfo();
    }

    @Override
    public AdInfo2 getCurrentAdInfo() {
        // Returns FullVideoAdManager's ad data.
        return FullVideoAdManager.getInstance().getAdData();
    }

    @Override
    public AdInfo2 getSplashAdInfo() {
        // Returns InterstitialAdManager's loaded ad, where getAdInstance returns its shown ad.
        return InterstitialAdManager.getInstance().getLoadedAd();

    }

    @Override
    public AdInfo2 getFirstSplashAdInfo() {
        // Null before loadSplash has run and after the splash's onStart or onClose has destroyed
        // and cleared the wrapper.
        if (splashAd != null) {
            return splashAd.getAdInfo();
        }
        return null;
    }

    /**
     * Interstitial version of the filter rebuild: getInterstitialLimit, the interstitial ad space
     * key, setInterstitialFilterList, and the interstitial and interstitial share placements.
     */
    @Override
    public void refreshInterstitialFilter() {
        interstitialFilterSet.clear();
        if (RiskManager.getInstance().isWhite()) {
            List<String> emptyFilter = Collections.emptyList();
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), emptyFilter);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), emptyFilter);
            }
            return;
        }
        //风控防刷限制处理
        List<String> riskLimitProvider = RiskManager.getInstance().getInterstitialLimit();
        String riskLimitProviderStr = "";
        if(riskLimitProvider != null) {
            for (int i = 0; i < riskLimitProvider.size(); i++) {
                String limitProvider = riskLimitProvider.get(i);
                riskLimitProviderStr = riskLimitProviderStr + limitProvider + ",";
            }
        }
        SpUtils.putString3(RiskConstant.AdSpaceType.AD_SPACE_TYPE_INTERSTITIAL, riskLimitProviderStr);
        LogUtil.debug4("广告主屏蔽","插频风控防刷限制的广告主："+ GsonUtils.toJson(riskLimitProvider));
        List<String> mergeProviders = mergeWithProviders(riskLimitProvider);
        interstitialFilterSet.addAll(mergeProviders);
        LogUtil.debug4("广告主屏蔽","插频合并后限制的广告主：" + GsonUtils.toJson(mergeProviders));

        HashSet<String> finalIdList = new HashSet<>();
        if (!interstitialFilterSet.isEmpty()) {
            Iterator<String> iterator = interstitialFilterSet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                addNetworkFirmIds(finalIdList, next);
            }
        }

        AdFrequencyLimiter.getInstance().setInterstitialFilterList(finalIdList);

        Log.e("广告主屏蔽","插屏最终限制的广告主列表："+ GsonUtils.toJson(finalIdList));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(),
                new ArrayList<String>(finalIdList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean
                    .getInterstitialShareID(), new ArrayList<String>(finalIdList));
        }
    }

    @Override
    public AdInfo2 getFeedAdResult() {
        // Null until a feed banner call has created the loader; loadInterstitial uses this to pick
        // the overlay type.
        if(feedAd !=null) {
            return feedAd.getAdInfo();
        }
        return null;
    }


    /**
     * Shows a feed banner from the configured feed slot through the shared loader and forwards
     * error, load and shown events to callback.
     */
    @Override
    public void loadFeedBanner(Activity activity, ViewGroup adContainer,  String place, int maxTime,
                               Size size,float dpWidth,AdCallback callback) {
        if(feedAd == null) {
            feedAd = new FeedAdLoader(dpWidth);
        }
        // slotId and cacheSize are overwritten on every call, so the shared loader keeps the
        // values of the latest caller, while dpWidth stays the one from the first call.
        feedAd.slotId = AdConfig.mAdConfigBean.getFeedID();
        feedAd.cacheSize = maxTime;
        feedAd.showFeed(activity, place, adContainer, null,
                new FeedAdLoader.FeedAdListener() {
            @Override
            public void onError(AdError2 error) {
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(error));
                }

            }

            @Override
            public void onLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdShown(AdInfo2 info) {
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(info));
                }
            }
        });
    }

    /**
     * Same as loadFeedBanner, but the caller supplies the slot, which then stays on the shared
     * loader until the next feed call overwrites it.
     */
    @Override
    public void loadFeedBannerWithSlot(Activity activity, ViewGroup adContainer, String slotId, String place,
                                       int maxTime, Size size, float dpWidth, AdCallback callback) {
        if(feedAd == null) {
            feedAd = new FeedAdLoader(dpWidth);
        }
        feedAd.slotId = slotId;
        feedAd.cacheSize = maxTime;
        feedAd.showFeed(activity, place, adContainer, null,
                new FeedAdLoader.FeedAdListener() {
            @Override
            public void onError(AdError2 error) {
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(error));
                }
            }

            @Override
            public void onLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdShown(AdInfo2 info) {
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(info));
                }
            }
        });
    }


    @Override
    public void showFirstSplash(ViewGroup adContainer) {
        // Risk limiting wins over readiness; neither this branch nor an unloaded wrapper reports
        // anything to a callback.
        if(RiskManager.getInstance().isSplashLimited()){
            LogUtil.debug("禁止展示开屏广告");
            return;
        }
        if (isInterstitialReady()) {
            splashAd.show(adContainer);
        }
    }

    /**
     * Same as loadNativeExpressAd but through loadDefaultBanner with a single slot, again
     * replacing rewardLoader.
     */
    @Override
    public void loadNativeBanner(Activity activity, ViewGroup adContainer, String slotID,AdCallback callback) {
        rewardLoader = BannerAdController.create();
        rewardLoader.loadDefaultBanner(activity, adContainer,slotID,
                new BannerListener() {
                    @Override
                    public void onBannerShowFailed(AdError2 adError) {
                        if (callback != null) {
                            callback.onShowFailed(toWZAdError(adError));
                        }
                    }

                    @Override
                    public void onBannerLoaded() {
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onBannerShown(AdInfo2 adInfo) {
                        if (callback != null) {
                            callback.onAdInfo(toWzAdInfo(adInfo));
                        }
                    }

                    @Override
                    public void onBannerLoadFailed(AdError2 adError) {
                        if (callback != null) {
                            callback.onLoadFailed(toWZAdError(adError));
                        }
                    }

                    @Override
                    public void onBannerClosed() {
                        if (callback != null) {
                            callback.onAdClosed(0);
                        }
                    }

                    @Override
                    public void onBannerClicked() {
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }
                });
    }

    @Override
    public void loadVoiceRedPacket(Activity activity, String slotID, AdCallback callback) {
            // The dialog is shown on every call, with no throttle. It is dismissed when the ad is
            // shown, is closed or fails to load or to show.
            loadingDialog = new AdLoadingNewDialog(activity);
            loadingDialog.show();
            // Forwards voice ad events to callback and tears down the loading dialog on show,
            // close, load failure and show failure.
            VoiceRedPacketAd.getInstance().loadVoiceAd(activity, slotID, new
                    PopupCallback() {
                        @Override
                        public void onVoiceAdLoaded(String adId) {
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                        }

                        @Override
                        public void onVoiceReward(String source, String slotId, String uuid) {
                            // The reward is reported with ratio 0; source, slotId and uuid are not
                            // passed on.
                            if (callback != null) {
                                callback.onReward(0);
                            }
                        }

                        @Override
                        public void onVoiceAdShown(AdInfo2 adInfo2) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            if (callback != null) {
                                callback.onAdInfo(toWzAdInfo(adInfo2));
                            }
                        }

                        @Override
                        public void onVoiceAdClosed() {
                            // Reports the close before dismissing the dialog, the reverse of the
                            // shown event's order.
                            if (callback != null) {
                                callback.onAdClosed(0);
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }

                        @Override
                        public void onVoiceAdFailed(AdError2 adError) {
                            if (callback != null) {
                                callback.onLoadFailed(toWZAdError(adError));
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }

                        @Override
                        public void onVoiceAdShowFailed(AdError2 adError) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            if (callback != null) {
                                callback.onShowFailed(toWZAdError(adError));
                            }
                        }
                    });
    }



    /**
     * Builds a new first splash wrapper for the configured splash id and this slot, replacing
     * splashAd, wires its listener as showSplash does and starts loading. The wrapper destroys and
     * clears itself on onStart or onClose, which makes isInterstitialReady false again.
     */
    @Override
    public void loadSplash(Activity activity, String slotID, AdCallback callback) {
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        splashAd =
                new MediaAdWrapper(activity, AdConfig.mAdConfigBean.getSplashID(), slotID,
                        AdConfig.mAdConfigBean.getDefaultSplashConfig());
        splashAd.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(AdError2 adError) {
                if (callback != null) {
                    callback.onShowFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onAdFailed(AdError2 adError) {
                // Each load failure also records a throttled open_ad_fail stat before the callback
                // is told.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.key, DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.loc);
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onStart() {
                // Destroys and clears the wrapper before reporting closed; if onClose follows, it
                // finds null and only reports the close again.
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(0);
                }
            }

            @Override
            public void onSlotReady(AdInfo2 adInfo) {
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(adInfo));
                }

            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                onStart();
            }
        });
        // The listener is set before load, so events raised while loading reach it.
        splashAd.load();
    }



    /**
     * Second splash counterpart of loadSplash. Unlike loadSplash it does not initialise AdConfig,
     * so the config bean must already exist or the first line throws NullPointerException.
     */
    @Override
    public void loadSecondSplash(Activity activity, String slotID, AdCallback callback) {
        secondSplashAd =
                new MediaAdWrapper(activity, AdConfig.mAdConfigBean.getSplashID(), slotID,
                        AdConfig.mAdConfigBean.getDefaultSplashConfig());
        secondSplashAd.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(AdError2 adError) {
                if (callback != null) {
                    callback.onShowFailed(toWZAdError(adError));
                }

            }

            @Override
            public void onAdFailed(AdError2 adError) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.key, DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.loc);
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onStart() {
                // Same teardown as the first splash, applied to secondSplashAd, so isBannerReady
                // turns false once this has run.
                if (secondSplashAd != null) {
                    secondSplashAd.destroy();
                    secondSplashAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(0);
                }

            }

            @Override
            public void onSlotReady(AdInfo2 adInfo) {
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(adInfo));
                }

            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                onStart();
            }
        });
        secondSplashAd.load();
    }

    @Override
    public void showSecondSplash(ViewGroup adContainer) {
        // Same risk check as showFirstSplash; the second wrapper is shown only when isBannerReady
        // reports it loaded.
        if(RiskManager.getInstance().isSplashLimited()){
            LogUtil.debug("禁止展示开屏广告");
            return;
        }
        if (isBannerReady()) {
            secondSplashAd.show(adContainer);
        }
    }


    @Override
    public boolean isBannerReady() {
        // True only when loadSecondSplash has created the wrapper and it has loaded.
        return secondSplashAd != null && secondSplashAd.isLoaded();
    }

    @Override
    public void showExpressAd(ViewGroup adContainer, String slotID, AdCallback callback) {
        // Shows an express preload ad: errors are reported as onLoadFailed, a show as onAdLoaded,
        // and the ad info through onAdInfo.
        NativeExpressPrelaodAd.instance.showAd(adContainer, new NativeExpressPrelaodAd.AdShowListener() {
            @Override
            public void onError(AdError2 adError) {
                if (callback != null) {
                    callback.onLoadFailed(toWZAdError(adError));
                }
            }

            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdInfoLoaded(AdInfo2 it) {
                if (callback != null) {
                    callback.onAdInfo(toWzAdInfo(it));
                }
            }
        }, slotID);
    }


    @Override
    public void reportAdEvent(final String tag, final Map<String, Object> customMap) {
        // Passes the tag and map unchanged to ATSDK as that placement's custom map.
        ATSDK.initPlacementCustomMap(tag, customMap);
    }


    @Override
    public void setBannerSize(int template, int set) {
        // Passes both values to AdTimer's setLimitCfgId in the same order.
        AdTimer.getInstance().setLimitCfgId(template, set);
    }


}
