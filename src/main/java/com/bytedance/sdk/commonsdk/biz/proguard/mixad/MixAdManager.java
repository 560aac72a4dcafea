/*
 * Rotates among three ad formats (full-screen video, interstitial and rewarded video) using
 * per-format show counts that are kept as JSON in the default shared preferences under a key the
 * caller supplies. showAd asks chooseAdType for a format, based on those counts and the limits
 * given to setMaxTimes. It then wraps the caller's AdLoadListener so that each loaded report
 * increments and saves the count, and hands off to one of three show methods built on
 * InterstitialManager. Each show method turns its own callbacks into AdLoadListener calls with
 * type codes 0, 1 or 2, converting ad info through toAdInfo. setMaxTimes should run before showAd,
 * because the limits otherwise stay zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.mixad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.InterstitialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.BannerDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.mix.MixAdRecordBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * 三类广告混播
 */
public class MixAdManager {
    /**
     * Counts of how many times each format has been reported loaded in the current cycle. The
     * constructor replaces this fresh instance with the stored record when one exists.
     */
    MixAdRecordBean recordBean = new MixAdRecordBean();
    /**
     * Per-cycle limits for each format, set only by setMaxTimes. They default to zero, and then
     * chooseAdType always falls back to interstitial.
     */
    int fullVideoMax;
    int interstitialMax;
    int rewardVideoMax;
    /**
     * Preference key under which recordBean is read in the constructor and rewritten after every
     * counted show.
     */
    String storageKey;
    /**
     * Ad unit ids passed to InterstitialManager, one per format.
     */
    String fullId;
    String interstitialId;
    String rewardId;
    /**
     * Set false at the start of every reward video and true once the player reports it played.
     * onRewardVerify grants the reward only when it is true.
     */
    private boolean rewardReady;
    /**
     * Overlay dialog created when an interstitial delivers its ad info and dismissed by the
     * failure or click callbacks. Only the most recently created dialog is held here.
     */
    private BannerDialog interstitialDialog;

    public MixAdManager(String storageKey) {
        // Takes all three ad unit ids from the global AdConfig bean.
        this(storageKey, AdConfig.mAdConfigBean.getFullID(), AdConfig.mAdConfigBean.getInterstitialID(), AdConfig.mAdConfigBean.getRewardID());
    }

    public MixAdManager(String storageKey, String fullId, String interstitialId, String rewardId) {
        this.storageKey = storageKey;
        // An absent or empty stored record leaves the zeroed default recordBean in place.
        String record = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), storageKey, null);
        if (!StringUtils.isEmpty(record)) {
            recordBean = JsonUtil.fromJson(record, MixAdRecordBean.class);
        }
        this.fullId = fullId;
        this.interstitialId = interstitialId;
        this.rewardId = rewardId;
    }

    public void setMaxTimes(int fullVideoMax, int interstitialMax, int rewardVideoMax) {
        this.fullVideoMax = fullVideoMax;
        this.interstitialMax = interstitialMax;
        this.rewardVideoMax = rewardVideoMax;
    }

    public void showAd(Activity context, String positionId, boolean isCache, AdLoadListener adLoadListener) {
        // The format is fixed before loading starts and captured in adType. The counter
        // incremented later is therefore the one chosen here, whatever type code the callback
        // itself carries.
        int type = chooseAdType();
        LogUtil.error5("MixAd", "广告类型type: " + type);

        final int adType = type;
        AdLoadListener wrappedListener = new AdLoadListener() {
            @Override
            public void onAdLoaded(int type, WzAdInfo wzAdInfo) {
                // Counting happens on load, not on close or reward. An ad that loads but then
                // fails to show still uses up a slot in the rotation.
                recordAdShown(adType);
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(type, wzAdInfo);
                }
            }

            @Override
            public void onAdStart(int type) {
                if (adLoadListener != null) {
                    adLoadListener.onAdStart(type);
                }
            }

            @Override
            public void onAdFailed(int type, String errorMsg) {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(type, errorMsg);
                }
            }

            @Override
            public void onAdClosed(int type) {
                if (adLoadListener != null) {
                    adLoadListener.onAdClosed(type);
                }
            }
        };

        // Codes match chooseAdType: 0 is full-screen, 1 is interstitial and 2 is reward. Any other
        // value would show nothing, but chooseAdType only returns these three.
        if (type == 0) {//全屏视频
            showFullScreenAd(context, positionId, isCache, wrappedListener);
            return;
        }
        if (type == 1) {//插屏广告
            showInterstitialAd(context, positionId, isCache, wrappedListener);
            return;
        }
        if (type == 2) {//激励视频
            showRewardVideo(context, positionId, isCache, wrappedListener);
        }
    }

    /**
     * Shortcut that passes isCache as false, so getInstance in the show methods receives true.
     */
    public void showAdSimple(Activity context, String positionId, AdLoadListener adLoadListener) {
        showAd(context, positionId, false, adLoadListener);
    }

    private void showRewardVideo(Activity context, String positionId, boolean isCache, AdLoadListener adLoadListener) {
        rewardReady = false;
        // Like the other show methods, this selects the InterstitialManager instance with the
        // negated isCache flag.
        InterstitialManager interstitialManager = InterstitialManager.getInstance(!isCache);
        Log.e("pgaipcshowrewardvideoad", "location--->" + positionId);
        interstitialManager.showRewardVideo(context, rewardId, positionId, new RewardVideoListener() {
            @Override
            public void onRewardVerify(long time) {
                // Minimum watch time, taken from the dynamic config's vt value when the whole
                // config chain is present.
                long demaiyLong;
                NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
                if (dynamicConfig == null || dynamicConfig.getAdcontrol() == null || dynamicConfig.getAdcontrol().getAdcommon() == null) {
                    demaiyLong = 0;
                } else {
                    demaiyLong = dynamicConfig.getAdcontrol().getAdcommon().getVt();
                }

                // A missing or non-positive setting falls back to 5000. With vt at 0, a time of
                // 3000 fails, while a time of 6000 with rewardReady true succeeds.
                if (demaiyLong <= 0) {
                    demaiyLong = 5 * 1000;
                }

                // Success is reported as an onAdStart followed by onAdClosed, both with type 2.
                // The caller learns of the granted reward through that close.
                if (rewardReady && time >= demaiyLong) {
                    if (adLoadListener != null) {
                        adLoadListener.onAdStart(2);
                        adLoadListener.onAdClosed(2);
                    }
                } else {
                    // Failure both notifies the caller and shows the same message as a toast.
                    if (adLoadListener != null) {
                        adLoadListener.onAdFailed(2, "暂无奖励！");
                    }
                    ToastUtils.toast("暂无奖励！");
                }
            }

            @Override
            public void onRewardError(AdError2 adError) {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(2, adError.getErrorMsg());
                }
            }

            @Override
            public void onRewardLoaded(AdInfo2 adInfo) {
                // Forwarding this load to the wrapped listener is what triggers recordAdShown for
                // the reward format.
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(2, toAdInfo(adInfo));
                }
            }

            @Override
            public void onRewardCached() {

            }

            @Override
            public void onRewardPlayed(long time) {
                // Marks the video as played so the later verify step can grant the reward.
                rewardReady = true;
            }

            @Override
            public void onRewardClicked() {

            }

            @Override
            public void onRewardSkip() {

            }

            @Override
            public void onRewardClose() {

            }

            @Override
            public void onRewardShowError(AdError2 adError) {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(2, adError.getErrorMsg());
                }
            }
        });
    }

    private void showFullScreenAd(Activity context, String positionId, boolean isCache, AdLoadListener adLoadListener) {
        InterstitialManager interstitialManager = InterstitialManager.getInstance(!isCache);
        // Only the load, start, video-end and two failure callbacks are forwarded to the caller;
        // the rest are ignored.
        interstitialManager.showInterstitialWithCallback(context, fullId, positionId, new FullVideoListener() {
            @Override
            public void onAdLoaded(AdInfo2 adInfo) {
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(0, toAdInfo(adInfo));
                }
            }

            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdShowFailed(AdError2 adError) {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(0, adError.getErrorMsg());
                }
            }

            @Override
            public void onAdRewardVerify(long time) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdStart() {
                if (adLoadListener != null) {
                    adLoadListener.onAdStart(0);
                }
            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdVideoEnd(long time) {
                // The end of the video, not onAdClosed, is what the caller receives as the close
                // for type 0.
                if (adLoadListener != null) {
                    adLoadListener.onAdClosed(0);
                }
            }

            @Override
            public void onAdVideoError() {

            }

            @Override
            public void onAdRenderFailed(AdError2 adError) {
                // Records a throttled stat for the full-screen failure before passing the error
                // on.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.FULL_AD_FAIL.key, DelayPutStatHelper.DelayPutStatMnum.FULL_AD_FAIL.loc);

                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(0, adError.getErrorMsg());
                }
            }
        });
    }

    private int chooseAdType() {
        LogUtil.error5("MixAd", "fullVideoMax: " + fullVideoMax + ", interstitialMax" + interstitialMax + ", rewardVideoMax: " + rewardVideoMax);
        // Fills the formats in fixed priority: full-screen until its limit, then interstitial,
        // then reward. With limits 2, 1, 1, counts 0,0,0 give 0, counts 2,0,0 give 1, and counts
        // 2,1,0 give 2. When every count is at its limit interstitial is returned, though
        // recordAdShown normally resets the counts before that happens.
        if (recordBean.fullTimes < fullVideoMax) {
            return 0;
        } else if (recordBean.interstitialTimes < interstitialMax) {
            return 1;
        } else if (recordBean.rewardTimes < rewardVideoMax) {
            return 2;
        } else {
            return 1;
        }
    }

    private WzAdInfo toAdInfo(AdInfo2 info) {
        // Builds the wrapper from place id and ad type, then copies each field across one by one,
        // including those two again, and maps the network type enum.
        WzAdInfo adInfo = new WzAdInfo(info.getPlaceId(), info.getAdType());
        adInfo.setEcpm(info.getEcpm());
        adInfo.setIcpm(info.getIcpm());
        adInfo.setNetworkPlacementId(info.getNetworkPlacementId());
        adInfo.setShowId(info.getShowId());
        adInfo.setPlaceId(info.getPlaceId());
        adInfo.setHzPlaceId(info.getHzPlaceId());
        adInfo.setAdType(info.getAdType());
        adInfo.setNetworkType(toNetworkType(info.getNetworkType()));
        adInfo.setStepNum(info.getStepNum());
        adInfo.setUuid(info.getUuid());
        adInfo.setAdSourceId(info.getAdSourceId());
        adInfo.setAdSourceIndex(info.getAdSourceIndex());
        adInfo.setRequestId(info.getRequestId());
        adInfo.setSegmentId(info.getSegmentId());
        adInfo.setSegmentName(info.getSegmentName());
        adInfo.setaBTestId(info.getABTestId());
        adInfo.setExpireTimestamp(info.getExpireTimestamp());
        adInfo.setTransId(info.getTransId());
        return adInfo;
    }

    private void showInterstitialAd(Activity context, String positionId, boolean isCache, AdLoadListener adLoadListener) {
        InterstitialManager interstitialManager = InterstitialManager.getInstance(!isCache);
        // Callbacks are mapped by what they carry. onAdLoaded receives an AdError2 and reports
        // failure. onAdError receives an AdInfo2, reports the ad as loaded and opens the overlay.
        interstitialManager.showInterstitial(context, interstitialId, positionId, new AdInteractionListener() {
            @Override
            public void onAdLoaded(AdError2 errorMsg) {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(1, errorMsg.getErrorMsg());
                }
            }

            @Override
            public void onAdError(AdInfo2 adInfo) {
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(1, toAdInfo(adInfo));
                }
                //根据广告加载出来的数据来弹出叠加的弹窗
                AdInfo2 flowInfoCacheAd = QuickManager.INSTANCE.getFlowInfoCacheAd();
                // With no cached flow ad, or one whose network matches this ad by id or by name,
                // the dialog gets 0 as its second argument; a different network gives 1. The
                // interval comes from the content config in every case.
                if (flowInfoCacheAd == null) {
                    interstitialDialog = new BannerDialog(context, 0, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval());
                } else {
                    if (flowInfoCacheAd.getNetworkType().getId() == adInfo.getNetworkType().getId() || flowInfoCacheAd.getNetworkType().getName().equals(adInfo.getNetworkType().getName())) {
                        interstitialDialog = new BannerDialog(context, 0, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval());
                    } else {
                        interstitialDialog = new BannerDialog(context, 1, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval());
                    }
                }
                // The dialog is shown after the caller has already been told the ad loaded.
                interstitialDialog.show();
                LogUtil.error5("MixAd叠加", "插屏广告叠加广告弹窗展示" + positionId);
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdRendered(AdError2 errorMsg) {
                // The null check covers a failure that arrives before any overlay was created.
                if (interstitialDialog != null) {
                    interstitialDialog.dismiss();
                    LogUtil.error5("MixAd叠加", "插屏广告叠加广告弹窗关闭 === onInterstitialShowFailed" + positionId);
                }

                if (adLoadListener != null) {
                    adLoadListener.onAdFailed(1, errorMsg.getErrorMsg());
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {
                // A click dismisses the overlay and is reported to the caller as the interstitial
                // closing.
                if (interstitialDialog != null) {
                    interstitialDialog.dismiss();
                    LogUtil.error5("MixAd叠加", "插屏广告叠加广告弹窗关闭 === onInterstitialClosed" + positionId);
                }

                if (adLoadListener != null) {
                    adLoadListener.onAdClosed(1);
                }
            }
        });
    }

    /**
     * Any type other than 0, 1 or 2 changes no counter but still saves the record.
     */
    private void recordAdShown(int type) {
        if (type == 0) {
            recordBean.fullTimes++;
        } else if (type == 1) {
            recordBean.interstitialTimes++;
        } else if (type == 2) {
            recordBean.rewardTimes++;
        }
        // Once all three counts reach their limits, the cycle restarts from zero. With limits
        // 1,1,1, showing full-screen, interstitial and then reward makes the third increment reset
        // the counts to 0,0,0. With limits left at zero, the counts reset after every show.
        if (recordBean.fullTimes >= fullVideoMax && recordBean.interstitialTimes >= interstitialMax && recordBean.rewardTimes >= rewardVideoMax) {
            recordBean.fullTimes = 0;
            recordBean.interstitialTimes = 0;
            recordBean.rewardTimes = 0;
        }
        // Saved on every call, so the counts carry over to a new manager built with the same key.
        SPUtils.put(SPUtils.getDefaultSharedPreferences(), storageKey, JsonUtil.toJson(recordBean));
    }

    private NetworkType toNetworkType(com.hz.ad.sdk.type.NetworkType networkType) {
        // Maps each SDK network constant to the same-named constant here. Null, or any constant
        // not listed, yields UNKNOWN.
        if (networkType != null) {
            switch (networkType) {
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
            }
        }
        return NetworkType.UNKNOWN;
    }
}
