/*
 * Bridges the ad SDK's splash ad into the mediation framework's custom splash loader. load runs on
 * a pool thread and keeps the ad object from onAdSplashLoad, but reports the load result only once
 * the SDK's render finishes: success on render success, code 111 on render failure.
 * isReadyCondition reads the same ad and flag. showAd runs on the UI thread and puts the SDK's
 * splash view into the given container. It then maps show start, show end and click onto the
 * framework's splash callbacks.
 */
package com.dream.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoSplashAd;
import com.dream.main.showback.SplashScreenListener;
import com.octopus.ad.utils.ThreadUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 程序开屏广告类
 * 媒介类需要实现MediationCustomSplashLoader实现对应的回调方法
 */
public class DreamSplashAdapter extends MediationCustomSplashLoader {

    private static final String TAG = "DreamSplashAdapter";
    /**
     * Set only by the render callbacks; it starts out false.
     */
    boolean isReady;
    DreamInfoSplashAd dreamInfoSplashAd;
    /**
     * Kept from load so that showAd can ask the SDK for the splash view.
     */
    private Context mContext;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness needs both the stored ad and a successful render.
        Future<MediationConstant.AdIsReadyStatus> ff = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (dreamInfoSplashAd == null || !isReady) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
            }
        });

        try {
            // Capped at 500 ms; a timeout or any failure of the check falls through to
            // AD_IS_NOT_READY.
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
        // Only bidding type 1 reports an eCPM price with the load success.
        return getBiddingType()== 1;
    }

    @Override
    public void load(final  Context context, AdSlot adSlot, final MediationCustomServiceConfig  serviceConfig) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                final String mPosId = serviceConfig.getADNNetworkSlotId();
                // 创建实例
                final DreamInfoNative dreamInfoNative = DreamInfoFactory.get().createDreamAdNative();

                DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder()
                        .setCodeId(mPosId)
                        // 展现广告的View
                        .setView(null).build();
                dreamInfoNative.onCreateDreamAdSplash(context, dreamInfoAD, new DreamInfoNative.DreamSplashListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callLoadFail(code, msg);
                    }

                    @Override
                    public void onAdSplashLoad(DreamInfoSplashAd ksSplashScreenAd) {
                        // Only the ad object is stored here; the load is not reported until a
                        // render callback follows, and onRanderSuccess reads this field.
                        dreamInfoSplashAd = ksSplashScreenAd;
                    }

                    @Override
                    public void onRanderFailed() {
                        // The flag is cleared and the load failure is reported to mediation.
                        isReady = false;
                        callLoadFail(111, "render fail");
                    }

                    @Override
                    public void onRanderSuccess() {
                        isReady = true;
                        // The price comes from the ad stored in onAdSplashLoad; a negative eCPM
                        // such as -3.0 is sent as 0.0.
                        if (isClientBidding()) {


                            Double price = (Double) dreamInfoSplashAd.getEcpm();

                            if (price < 0) {
                                price = Double.valueOf(0);
                            }
                            Log.e(TAG, "ecpm:" + price);
                            callLoadSuccess(price.doubleValue());
                        } else {

                            callLoadSuccess();
                        }
                    }
                });

            }
        });

    }

    @Override
    public void showAd(final ViewGroup adContainer) {

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // When mContext is set, the application context is used; when it is null, null is
                // passed on.
                Context tempActivity = mContext==null?mContext:mContext.getApplicationContext();
                View view = dreamInfoSplashAd.getSplashView(tempActivity);
                // A null view leaves the container unchanged, but the listener below is still
                // attached.
                if (view != null) {

                    // An Android view can have only one parent, so it is detached from any earlier
                    // container before being added here.
                    ViewParent viewParent = view.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(view);
                    }

                    // 建议这里直接使用 FrameLayout.LayoutParams.MATCH_PARENT 而不用媒介返回的宽高
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Clearing the container first leaves the splash view as its only child.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }


                // The listener is attached after the view is placed; the SDK's own close event is
                // not forwarded, and dismissal is reported from showEnd.
                dreamInfoSplashAd.setSplashScreenListener(new SplashScreenListener() {
                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void showStart() {
                        callSplashAdShow();
                    }

                    @Override
                    public void showEnd() {
                        callSplashAdDismiss();
                    }

                    @Override
                    public void onAdClick() {
                        callSplashAdClicked();
                    }
                });
            }
        });
    }
}
