/*
 * Bridges the ad SDK's interstitial ad into the mediation framework's custom interstitial loader.
 * load runs on a pool thread, builds a request from the network slot id, and forwards the SDK's
 * load, click, close, show and error callbacks to the loader's matching call* methods. The loaded
 * ad is kept in a field. A separate flag is set only when the SDK reports the ad cached, and
 * isReadyCondition needs both. showAd uses the stored ad, so it depends on load having delivered
 * one.
 */
package com.dream.adapter3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoManager;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.octopus.ad.utils.ThreadUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DreamChaPingAdapter extends MediationCustomInterstitialLoader {
    private static final String TAG = "DreamChaPingAdapter";
    /**
     * Set from the load callback on a pool thread, and read by isReadyCondition and showAd.
     */
    DreamInfoInterstitialAd dreamInfoInterstitialAd;
    Context mContext;
    DreamInfoNative dreamInfoNative;
    /**
     * Becomes true only in onInterstitialCached; nothing in this class sets it back to false.
     */
    boolean isReady = false;


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on the thread pool, and the caller waits for it below.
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
            // Waits at most 500 ms; a timeout, an interruption or a failure of the task lands in
            // the catch, and the method falls through to AD_IS_NOT_READY.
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
        // Only bidding type 1 makes load report an eCPM price with the success callback.
        return getBiddingType()== 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // All SDK setup runs off the calling thread, so load returns before any result; the result
        // arrives later through the call* methods.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                // 创建实例
                DreamInfoManager dreamInfoManager = DreamInfoFactory.get();
                dreamInfoNative = dreamInfoManager.createDreamAdNative();
                DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder().
                        // 展现广告的View
                                setView(null).
                        // 渠道代码位
                                setCodeId(serviceConfig.getADNNetworkSlotId()).
                                build();

                dreamInfoNative.onCreateInterstitial(context, dreamInfoAD, new DreamInfoNative.DreamInterstitialADListener() {
                    @Override
                    public void onInterstitialADLoad(final DreamInfoInterstitialAd dreamInfoInterstitialAd) {
                        DreamChaPingAdapter.this.dreamInfoInterstitialAd = dreamInfoInterstitialAd;
                        if (isClientBidding()) {

                            // The SDK's eCPM is passed on as the bidding price; a negative value
                            // such as -5.0 is clamped to 0.0 before callLoadSuccess.
                            Double price = (Double) dreamInfoInterstitialAd.getEcpm();

                            if (price < 0) {
                                price = Double.valueOf(0);
                            }
                            Log.e(TAG, "ecpm:" + price);
                            Log.e(TAG, "KsCustomInterstitialLoader onInterstitialAdLoad " + " ecpm:" + price);
                            callLoadSuccess(price.doubleValue());
                        } else {
                            Log.e(TAG, "KsCustomInterstitialLoader onInterstitialAdLoad ");
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onInterstitialCached() {
                        // Marks the ad as showable; until this runs, isReadyCondition answers not
                        // ready even if the ad object is already stored.
                        isReady = true;
                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {
                        callInterstitialAdClick();
                    }

                    @Override
                    public void onADClosed() {
                        callInterstitialClosed();
                    }

                    @Override
                    public void onAdError(String msg) {
                        // Every SDK error is reported as a load failure with code 1001 and the
                        // SDK's message.
                        callLoadFail(1001,msg);
                    }

                    @Override
                    public void onAdShow() {
                        callInterstitialShow();
                    }
                });

            }
        });

    }

    @Override
    public void showAd(Activity activity) {
        // 展示广告的方法需运行在主线程
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override public void run() {
                dreamInfoInterstitialAd.show(activity);
            }
        });
    }
}
