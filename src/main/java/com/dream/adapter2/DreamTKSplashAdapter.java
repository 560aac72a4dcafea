/*
 * Connects a Dream SDK splash ad to AnyThink client-side bidding, using the same two-step
 * main-thread handler chain as the rewarded adapter. Message 1002 initialises the SDK with the
 * stored appId, and its finish callback posts 1001 to run startBid. The splash load callback keeps
 * the ad, marks it ready and reports its eCPM as the bid. show later builds the splash view into
 * the given container and forwards click, close and show-start events to the impression listener.
 */
package com.dream.adapter2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoSplashAd;
import com.dream.main.showback.SplashScreenListener;

import java.util.Map;
import java.util.UUID;

public class DreamTKSplashAdapter extends CustomSplashAdapter {

    private static final String TAG = "DreamTKSplashAdapter";
    /**
     * Stays null until onAdSplashLoad runs; show dereferences it directly.
     */
    DreamInfoSplashAd dreamInfoSplashAd;
    /**
     * Set true at load time and not cleared anywhere in this adapter.
     */
    boolean isReady = false;
    String appId;
    String codeId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverMap, Map<String, Object> localMap, ATBiddingListener biddingListener) {
        try {
            // A missing key yields the text "null" rather than an exception; a null serverMap
            // throws and ends in a failed bid.
            appId = serverMap.get("appId") + "";
            codeId = serverMap.get("codeId") + "";
            // Init runs first (1002), then the ad request (1001), both on the main looper with the
            // same context and listener array.
            Message message = new Message();
            message.what = 1002;
            message.obj = new Object[]{context, biddingListener};
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getLocalizedMessage()), null);
            }
        }
        // True is returned even after the catch branch reports failure.
        return true;
    }

    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1001) {
                Object[] obj = (Object[]) (msg.obj);
                startBid((Context) obj[0], (ATBiddingListener) obj[1]);
            } else if (what == 1002) {
                Object[] obs = (Object[]) (msg.obj);
                // The ad is requested only after onFinish re-posts the original array as message
                // 1001.
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
                DreamInfoInit.getInstance().initSDK((Context) obs[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");
                        Message message = new Message();
                        message.obj = obs;
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                });
            }
        }
    };

    public void startBid(Context context, ATBiddingListener biddingListener) {
        // The request passes no view; the splash view is obtained from the loaded ad inside show.
        DreamInfoFactory.get().createDreamAdNative().onCreateDreamAdSplash(context, new DreamInfoAD.Builder().setCodeId(codeId).setView(null).build(), new DreamInfoNative.DreamSplashListener() {
            @Override
            public void onError(int i, String s) {
                // The load listener gets both code and message, but the failed bid carries only
                // the message text.
                Log.d(TAG, "onError: " + s);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(i + "", s);
                }
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }

            @Override
            public void onRanderSuccess() {

            }

            @Override
            public void onRanderFailed() {

            }

            @Override
            public void onAdSplashLoad(DreamInfoSplashAd ad) {
                // Unlike the rewarded adapter, readiness is set as soon as the ad loads, before
                // the bid is reported.
                dreamInfoSplashAd = ad;
                ad.getEcpm();
                isReady = true;
                String requestId = UUID.randomUUID().toString();
                DreamSDKBiddingNotice dreamSDKBiddingNotice = new DreamSDKBiddingNotice(context);
                if (biddingListener != null) {
                    // The eCPM is cast to Double and bid in RMB under a fresh random request id.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success((Double) ad.getEcpm(), requestId, dreamSDKBiddingNotice, ATAdConst.CURRENCY.RMB), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        });
    }

    /** TOPON ECPM回调监听 */
    public class DreamSDKBiddingNotice implements ATBiddingNotice {
        Context context;

        public DreamSDKBiddingNotice(Context context) {
            this.context = context;
        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }


        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }

        @Override
        public void notifyBidLoss(String ad_sec_highest_bid_info, double ad_sec_highest_bid, Map<String, Object> tk_ext_info) {
            // Win and loss notices are only logged.
            Log.d(TAG, "notifyBidLoss: " + ad_sec_highest_bid_info);
            Log.d(TAG, "notifyBidLoss: v:" + ad_sec_highest_bid);
        }

        @Override
        public void notifyBidWin(double ad_my_price, double ad_sec_highest_bid, Map<String, Object> tk_ext_info) {
            Log.d(TAG, "notifyBidWin: v:" + ad_my_price);
            Log.d(TAG, "notifyBidWin: v1:" + ad_sec_highest_bid);
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // The container is emptied first so the splash view is its only child, and the screen
        // listener is attached after the view is in place.
        View splashView = dreamInfoSplashAd.getSplashView(activity);
        container.removeAllViews();
        container.addView(splashView);
        dreamInfoSplashAd.setSplashScreenListener(new SplashScreenListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
                if (mImpressionListener != null) {
                    // Closing the splash is reported as dismissal.
                    mImpressionListener.onSplashAdDismiss();
                }

            }

            @Override
            public void showStart() {
                Log.d(TAG, "showStart: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }

            }

            @Override
            public void showEnd() {
                // Only logged; dismissal is signalled from onAdClose.
                Log.d(TAG, "showEnd: ");

            }
        });
    }

    @Override
    public boolean isAdReady() {
        // True from load onward, since nothing resets it.
        return isReady;
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return null;
    }
}
