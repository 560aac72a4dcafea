/*
 * Adapts a Dream SDK splash ad to the Windmill custom splash contract. loadAd checks the activity
 * and the server-supplied placementId on the main thread, then asks the SDK for a splash. The
 * listener first receives the ad object, then a render result: success reports the ecpm as the bid
 * price and signals load success, and failure or an SDK error signals load failure.
 * notifyBiddingResult passes the win or loss price to the stored ad. showAd puts the ad's view
 * into the container and turns its screen events into Windmill show, click and close callbacks.
 */
package com.dream.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoSplashAd;
import com.dream.main.showback.SplashScreenListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

/**
 * Windmill custom splash adapter. isReady turns true only after the ad renders. dreamInfoSplashAd
 * is kept for every placement, and it backs price reporting, bid notices
 * and display.
 */
public class DreamSplashAdapter extends WMCustomSplashAdapter {
    private static final String TAG = "DreamSplashAdapter";

    /**
     * Set by onAdSplashLoad and read by onRanderSuccess, notifyBiddingResult and showAd, which all
     * dereference it, so each of them needs a splash to have loaded first.
     */
    DreamInfoSplashAd dreamInfoSplashAd;
    private long mExpireTime;
    private boolean isReady = false;
    @Override
    public boolean isReady() {
        Log.d(TAG, "isReady: "+isReady);
        return isReady;
    }
    /**
     * Main-looper handler whose handleMessage adds nothing to the default; in this class it is
     * used only to post the load request onto the main thread.
     */
    Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void loadAd(final Activity activity, final ViewGroup viewGroup, Map<String, Object> localMap, final Map<String, Object> serverMap) {
        Log.d(TAG, "loadAd: ");
        // The null checks, the SDK request and the catch block all run inside this posted task, so
        // their failures are reported from the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    if (activity == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                        return;
                    }

                    // A missing or null placementId fails the load before any SDK object is
                    // created; a non-String value throws ClassCastException, which the catch below
                    // reports as a load failure.
                    final String placementId = (String) serverMap.get("placementId");
                    if (placementId == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "codeId is null"));
                        return;
                    }
                    Log.d(TAG, "loadAd: " + placementId);
                    // A new native object is made for each load, and the request carries only the
                    // placement as its code id and no view.
                    DreamInfoNative chaPingmgMobiNative = DreamInfoFactory.get().createDreamAdNative();
                    DreamInfoAD dreamAd = new DreamInfoAD.Builder().setCodeId(placementId)
                            .setView(null).build();

                    chaPingmgMobiNative.onCreateDreamAdSplash(activity, dreamAd, new DreamInfoNative.DreamSplashListener() {
                        @Override
                        public void onAdSplashLoad(DreamInfoSplashAd splashAd) {
                            // 保存广告以便回传价格和展示
                            dreamInfoSplashAd = splashAd;

                        }

                        @Override
                        public void onRanderFailed() {
                            Log.d(TAG, "onRanderFailed: ");
                            // A render failure clears isReady and reports the load failure to
                            // Windmill.
                            isReady=false;
                            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "render failed"));
                        }

                        @Override
                        public void onRanderSuccess() {
                            // isReady is set before the Windmill callbacks, so a readiness check
                            // made from inside them already sees true; the bid price goes out
                            // before plain load success and is the ecpm converted to text by
                            // string concatenation.
                            isReady=true;
                            callLoadBiddingSuccess(new BidPrice(dreamInfoSplashAd.getEcpm() + ""));
                            callLoadSuccess();
                            Log.d(TAG, "onRanderSuccess: ecpm:"+dreamInfoSplashAd.getEcpm());


                        }


                        @Override
                        public void onError(int i, String s) {
                            // The SDK's error code and message reach Windmill unchanged; isReady
                            // is left as it was.
                            callLoadFail(new WMAdapterError(i, s));
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while setting up the load are printed and reported as a
                    // load failure.
                    e.printStackTrace();
                    callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
                }
            }
        });
    }

    @Override
    public void destroyAd() {

    }
    @Override
    public void notifyBiddingResult(boolean isBiddingWin, String price, Map<String, Object> remoteExtras) {
        // Windmill's base handling runs first, then the same price string is forwarded to the
        // Dream ad as a win or loss notice.
        super.notifyBiddingResult(isBiddingWin, price, remoteExtras);
        //根据竞价是否获胜，再进行对应风车与三方的通知
        if (isBiddingWin) {
            //竞价获胜时，进行 win 通知
            dreamInfoSplashAd.winNotice(price);
        } else {
            //竞价失败时，进行 lose 通知
            dreamInfoSplashAd.failNotice(price);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> map) {
        Log.d(TAG, "showAd: ");
        // The splash view is built from the activity passed at show time, not from the one used at
        // load.
        View view = dreamInfoSplashAd.getSplashView(activity);
        //添加View
        viewGroup.removeAllViews();
        // The container was emptied just above, so the splash view becomes its only child.
        viewGroup.addView(view);
        //设置SplashAd监听器
        dreamInfoSplashAd.setSplashScreenListener(new SplashScreenListener() {
            // Events map as follows: onAdClose and showEnd both report closed, onAdClick reports a
            // click, and showStart reports the show.
            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
                callSplashAdClosed();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: ");
                callSplashAdClick();
            }

            @Override
            public void showStart() {
                Log.d(TAG, "showStart: ");
                callSplashAdShow();
            }

            @Override
            public void showEnd() {
                Log.d(TAG, "showEnd: ");
                callSplashAdClosed();
            }
        });


    }
}
