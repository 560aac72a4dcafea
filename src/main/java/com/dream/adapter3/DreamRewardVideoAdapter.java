/*
 * Bridges the ad SDK's reward video into the mediation framework's custom reward video loader.
 * load runs on a pool thread, requests an ad for the network slot, and maps SDK callbacks onto the
 * loader's call* methods: load result, show, click, completion, close, playback error and reward.
 * The loaded ad object and a readiness flag are shared between the SDK callbacks, isReadyCondition
 * and showAd. The flag is set when the ad loads and cleared on close or on a video error. showAd
 * plays the stored ad, so it depends on a prior successful load.
 */
package com.dream.adapter3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoManager;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.octopus.ad.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 媒介类需要继承MediationCustomRewardVideoLoader实现对应的回调方法
 */
public class DreamRewardVideoAdapter extends MediationCustomRewardVideoLoader {

    private static final String TAG = "DreamRewardVideoAdapter";
    /**
     * Holds the loaded reward video ad; the SDK hands it over as an interstitial ad type, and
     * showAd calls show on it.
     */
    DreamInfoInterstitialAd dreamInfoInterstitialAd;
    DreamInfoNative dreamInfoNative;
    /**
     * True from onRewardVideoAdLoad until the ad closes or reports a video error, so a closed ad
     * is reported as not ready.
     */
    boolean isReady = false;
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs as a task on the thread pool, and the wait for its answer below is
        // capped.
        Future<MediationConstant.AdIsReadyStatus> ff = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (dreamInfoInterstitialAd == null || !isReady) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
            }
        });

        try {
            // Waits at most 500 ms; any exception, a timeout included, ends in AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus p = ff.get(500, TimeUnit.MILLISECONDS);
            if (p != null) {
                return p;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public boolean isClientBidding()
    {
        // Only bidding type 1 sends an eCPM with the load success.
        return getBiddingType()== 1;
    }
    @Override
    public void load(final  Context context, AdSlot adSlot, final MediationCustomServiceConfig  mediationCustomServiceConfig) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> rewardMap = new HashMap<>();
                rewardMap.put("count", 10000);
                rewardMap.put("name", "欢乐豆");

                // 创建实例
                DreamInfoManager dreamInfoManager = DreamInfoFactory.get();
                dreamInfoNative = dreamInfoManager.createDreamAdNative();
                DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder().
                        // 渠道代码位
                                setCodeId(mediationCustomServiceConfig.getADNNetworkSlotId()).
                        // 展现广告的View
                                setView(null).
                                build();

                dreamInfoNative.onCreateRewardVideo(context, dreamInfoAD, new DreamInfoNative.DreamRewardVideoAdListener() {
                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onAdShow() {
                        callRewardVideoAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        // Clearing the flag before the close report means a readiness check made
                        // after close reports not ready.
                        isReady = false;
                        callRewardVideoAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        callRewardVideoComplete();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        callRewardVideoAdClick();
                    }

                    @Override
                    public void extendExtra(String tool) {

                    }

                    @Override
                    public void onRewardVideoAdLoad(DreamInfoInterstitialAd interstitialAd) {
                        dreamInfoInterstitialAd = interstitialAd;
                        // The flag is set before the success report, so a readiness check
                        // triggered by that report sees the ad as ready.
                        isReady = true;
                        if (isClientBidding()) {
                            // A negative eCPM such as -0.5 is clamped to 0.0 before it is reported
                            // as the bid price.
                            Double price = (Double) dreamInfoInterstitialAd.getEcpm();

                            if (price < 0) {
                                price = Double.valueOf(0);
                            }
                            Log.e(TAG, "ecpm:" + price);
                            callLoadSuccess(price.doubleValue());
                        } else {

                            callLoadSuccess();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // SDK load errors pass through with their own code and message.
                        callLoadFail(code, message);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error also makes the ad not ready.
                        isReady = false;
                        callRewardVideoError();
                    }

                    @Override
                    public void onReward(final Map<String, Object> reward) {
                        // The reward is always reported as verified, with a null name and amount
                        // 0; the SDK's reward map is handed over as the custom data.
                        MediationRewardItem item = new MediationRewardItem() {
                            @Override
                            public boolean rewardVerify() {
                                return true;
                            }

                            @Override
                            public String getRewardName() {
                                // 激励视频-虚拟货币名称
                                return null;
                            }

                            @Override
                            public float getAmount() {
                                // 激励视频-奖励数值

                                return 0;
                            }

                            @Override
                            public Map<String, Object> getCustomData() {
                                return reward;
                            }
                        };
                        // Called once for each SDK onReward event; the SDK's onRewardVerify
                        // callback forwards nothing.
                        callRewardVideoRewardVerify(item);
                    }
                });

            }
        });

    }

    @Override
    public void showAd(final Activity activity) {
        // 展示广告的方法需运行在主线程
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override public void run() {
                dreamInfoInterstitialAd.show(activity);
            }
        });
    }
}
