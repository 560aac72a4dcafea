/*
 * Wraps a TopOn ATRewardVideoAd so the app can load and show rewarded videos through the RewardAd
 * interface and receive events on its own RewardAdListener. The constructor creates the SDK ad
 * with local extras and attaches one SDK listener. That listener turns each SDK event into a
 * RewardAdListener call, fills the shared adInfo with price, network and request details when
 * playback starts, and sets the transId when the reward fires. The inherited ready and loaded
 * flags are set by the load callback and cleared on load failure, play start and destroy. The
 * expected order is setRewardListener, then load, then waiting for the load callback, then one of
 * the show methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.RewardAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * TopOn激励视频广告类
 * 实现RewardAd接口，提供激励视频广告功能，包括：
 * - 激励视频广告加载和展示
 * - 用户激励结果回调
 * - 广告状态管理和错误处理
 * - 支持AdInfo2广告信息
 * - 支持transId回传
 */
public class TopOnRewardVideoAd extends BaseFullScreenAd implements RewardAd {

    /**
     * 激励视频广告管理器，TopOn SDK的核心广告对象
     */
    private ATRewardVideoAd rewardVideoAd;

    /**
     * 激励视频广告监听器
     * 用于接收激励视频广告的各种事件回调
     */
    private RewardAdListener listener;

    /**
     * 上一次点击的广告展示ID
     * 用于与当前上报的id比对判断是否重复点击
     */
    private String lastShowId;

    /**
     * 日志标签
     * 用于统一标识TopOn激励视频广告的日志输出
     */
    private String logTag = "topon[rewardVideo] ===>";

    /**
     * 构造函数，初始化TopOn激励视频广告
     * 
     * @param activity     用于创建广告的Activity
     * @param placementId  TopOn平台的广告位ID
     * @param hzPlaceId    自定义的广告位ID
     * @param adCount      未使用
     */
    public TopOnRewardVideoAd(Activity activity, String placementId, String hzPlaceId, int adCount) {
        // The base class receives the reward-video type index and both placement ids, and
        // initRewardVideo must run next because the listener below is attached to the SDK object
        // it creates.
        super(activity, placementId, HZAdType.REWARD_VIDEO.indexOf(), hzPlaceId);
        initRewardVideo(activity, placementId);
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    Logger2.debug4(logTag, "[onReward]  "+ JsonUtils.toJSONString(atAdInfo));

                    // 返回transId
                    if (atAdInfo.getExtInfoMap() != null ) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("gdt_trans_id")!= null) {
                                adInfo.setTransId((String) atAdInfo.getExtInfoMap().get("gdt_trans_id"));
                            } else {
                                adInfo.setTransId(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setTransId(null);
                    }


                    // The reward amount passed is always 0, and the transId is set just before
                    // this call so the listener can read it from adInfo.
                    if (listener != null) {
                        listener.onRewardVerify(0L);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    Logger2.debug4(logTag, "[onRewardedVideoAdPlayStart]  " + JsonUtils.toJSONString(atAdInfo));
                    // Clearing both flags as soon as playback starts means a second show() on this
                    // instance reports AD_OBJECT_INVALID until another load succeeds.
                    ready = false;
                    loaded = false;
                    // adInfo is filled only when a listener is attached; without one its fields
                    // keep their previous values.
                    if (listener != null) {
                        // 填充并回调广告信息
                        adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                        adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                        adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                        adInfo.setShowId(atAdInfo.getShowId());

                        // 设置广告源信息
                        adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                        adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                        adInfo.setSegmentName(atAdInfo.getCustomRule());

                        // 设置竞价类型
                        int priceType = atAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                        adInfo.setPriceType(priceType);

                        // 提取 request_id 和 expireTimestamp
                        if (atAdInfo.getExtInfoMap() != null ) {
                            try {
                                if (atAdInfo.getExtInfoMap().get("request_id")!= null) {
                                    adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                                } else {
                                    adInfo.setRequestId(null);
                                }

                                // 提取 expireTimestamp
                                if (atAdInfo.getExtInfoMap().get("expireTimestamp")!= null) {
                                    adInfo.setExpireTimestamp((Long)atAdInfo.getExtInfoMap().get("expireTimestamp"));
                                } else {
                                    adInfo.setExpireTimestamp(0L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            adInfo.setRequestId(null);
                            adInfo.setExpireTimestamp(0L);
                        }

                        adInfo.setSegmentId(atAdInfo.getSegmentId());
                        adInfo.setABTestId(atAdInfo.getABTestId());

                        // The listener is handed adInfo only after every field above has been
                        // written.
                        listener.onAdInfoReady(adInfo);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    Logger2.debug4(logTag, "[onRewardedVideoAdPlayEnd] " + JsonUtils.toJSONString(atAdInfo));
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    Logger2.debug4(logTag, "[onRewardedVideoAdPlayFailed] " + JsonUtils.toJSONString(atAdInfo));
                    if (listener != null) {
                        listener.onVideoError();
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    Logger2.debug4(logTag, "[onRewardedVideoAdClosed]  " + JsonUtils.toJSONString(atAdInfo));
                    if (listener != null) {
                        listener.onAdClose(0L);
                    }

                    if (rewardVideoAd != null) {
                        rewardVideoAd.checkAdStatus();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    Logger2.debug4(logTag, "[onRewardedVideoAdPlayClicked]  " + JsonUtils.toJSONString(atAdInfo));
                    // 使用showId判断是否为同一次展示的重复点击
                    if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                        if (atAdInfo.getShowId().equals(lastShowId)) {
                            if (listener != null) {
                                listener.onAdClick(true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onAdClick(false);
                            }
                            lastShowId = atAdInfo.getShowId();
                        }
                    } else {
                        if (listener != null) {
                            listener.onAdClick(false);
                        }
                    }

                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Logger2.debug4(logTag, "[onRewardedVideoAdLoaded]");
                    // This is the only place in this class where the flags become true, and the
                    // listener is told through onAdShow rather than a separate loaded call.
                    loaded = true;
                    ready = true;

                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // The failure is reported with both the TopOn code and description and the
                    // underlying platform code and message, and the flags are cleared so show()
                    // refuses until a later load succeeds.
                    Logger2.debug4(logTag, "[onRewardedVideoAdFailed] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                    ready = false;
                    loaded = false;
                    if (listener != null) {
                        listener.onAdFail(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                    }
                }
            });
        }
    }

    /**
     * 初始化TopOn激励视频广告
     * @param context 上下文对象
     * @param placementId 广告位ID
     */
    public void initRewardVideo(Activity context, String placementId) {

        // Each call builds a new SDK ad object, and the local extras below travel with its load
        // requests.
        rewardVideoAd = new ATRewardVideoAd(context, placementId);

        // 以Map<String, Object>的形式通过Local Extra传递参数
        Map<String, Object> localInfoMap = new HashMap<>();

        // 用户id
        localInfoMap.put("user_id", HzParameter.loadToken());
        // 额外自定义参数
        localInfoMap.put("user_custom_data", HzParameter.getAppIdentifier());
        // The orientation value is sent as given, alongside the user token and app identifier from
        // HzParameter.
        localInfoMap.put("ad_orientation", 1);
        rewardVideoAd.setLocalExtra(localInfoMap);
    }

    @Override
    public AdInfo2 getAdResult() {
        // Builds a fresh AdInfo2 from the top cached ad without touching the shared adInfo. It
        // returns null when the ad was destroyed, the status is missing or not ready, or no top ad
        // info exists.
        if (rewardVideoAd != null) {
            ATAdStatusInfo info = rewardVideoAd.checkAdStatus();
            if (info != null && info.isReady()) {
                ATAdInfo atTopAdInfo = info.getATTopAdInfo();
                if (atTopAdInfo != null) {
                    // Carries the same fields as the play-start callback except transId and
                    // priceType.
                    AdInfo2 crAdInfo2 = new AdInfo2(this.placeId, this.adType);
                    crAdInfo2.setEcpm(String.valueOf(atTopAdInfo.getEcpm()));
                    crAdInfo2.setNetworkPlacementId(atTopAdInfo.getNetworkPlacementId());
                    crAdInfo2.setNetworkType(NetworkTypeMapper.toNetworkType(atTopAdInfo.getNetworkFirmId()));
                    crAdInfo2.setShowId(atTopAdInfo.getShowId());
                    
                    // 设置广告源信息
                    crAdInfo2.setAdSourceId(atTopAdInfo.getAdsourceId());
                    crAdInfo2.setAdSourceIndex(atTopAdInfo.getAdsourceIndex());
                    crAdInfo2.setSegmentName(atTopAdInfo.getCustomRule());

                    if (atTopAdInfo.getExtInfoMap() != null ) {
                        try {
                            if (atTopAdInfo.getExtInfoMap().get("request_id")!= null) {
                                crAdInfo2.setRequestId((String) atTopAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                crAdInfo2.setRequestId(null);
                            }

                            // 提取 expireTimestamp
                            if (atTopAdInfo.getExtInfoMap().get("expireTimestamp")!= null) {
                                crAdInfo2.setExpireTimestamp((Long)atTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                crAdInfo2.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        crAdInfo2.setRequestId(null);
                        crAdInfo2.setExpireTimestamp(0L);
                    }
                    
                    crAdInfo2.setSegmentId(atTopAdInfo.getSegmentId());

                    crAdInfo2.setABTestId(atTopAdInfo.getABTestId());
                    return crAdInfo2;
                }
            }
        }
        return null;
    }

    @Override
    public void setRewardListener(RewardAdListener listener) {
        // The listener must not be null, because setAdInfo is called on it at once to pass the
        // adInfo that the callbacks fill in.
        this.listener = listener;
        this.listener.setAdInfo(adInfo);
    }

    @Override
    public void setCustomData(String hzPlaceId) {
        // Besides storing the placement id, this starts showing immediately, using whichever
        // Activity an earlier show call stored.
        this.adInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void destroy() {
        // After destroy, load reports AD_OBJECT_INVALID because the ad is null, and show reports
        // AD_OBJECT_INVALID because ready is false.
        super.destroy();
        ready = false;
        rewardVideoAd = null;
        listener = null;
    }

    @Override
    public void load() {
        // A null ad here means destroy has run, so the failure goes to the listener instead of
        // throwing.
        if (rewardVideoAd == null) {
            if (listener != null) {
                listener.onAdFail(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }
        // The outcome arrives later through onRewardedVideoAdLoaded or onRewardedVideoAdFailed.
        rewardVideoAd.load();
    }

    @Override
    public void showWithPlacement(Activity activity, String hzPlaceId) {
        this.adInfo.setHzPlaceId(hzPlaceId);

        // Holding the Activity weakly keeps this ad from keeping the Activity alive, and show()
        // then checks whether it is still there.
        this.activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show() {
        // ready is true only between a successful load callback and the next play start, load
        // failure or destroy, and failures here go to onAdError, not onAdFail.
        if (!ready) {
            if (listener != null) {
                listener.onAdError(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }

        // The Activity must still be referenced and be neither destroyed nor finishing, otherwise
        // ACTIVITY_INVALID is reported and nothing plays.
        if (activityRef != null &&
                activityRef.get() != null &&
                !activityRef.get().isDestroyed() &&
                !activityRef.get().isFinishing()) {
            rewardVideoAd.show(activityRef.get());
        } else {
            if (listener != null) {
                listener.onAdError(AdError2.ACTIVITY_INVALID);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // Unlike showWithPlacement, this keeps whatever hzPlaceId adInfo already holds.
        this.activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public boolean isLoaded() {
        // ready is checked first, so the SDK is asked for isAdReady only after a load callback has
        // marked this instance ready, and both must agree.
        return ready && rewardVideoAd.isAdReady();
    }
}
