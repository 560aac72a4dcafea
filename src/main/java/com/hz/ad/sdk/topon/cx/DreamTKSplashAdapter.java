/*
 * Connects a splash ad network to the AnyThink custom splash adapter through client-side bidding,
 * using the same two-message handler as the rewarded adapter: SDK init first, then the ad request.
 * Loading only stores the ad. A successful render marks it ready, reports the cache as loaded,
 * answers the bid with a price derived from eCPM and attaches a screen listener. That listener
 * passes show and click on to the mediation listener and reports dismissal once. A failed render
 * or an error fails both the load and the bid, and show places the splash view in the caller's
 * container.
 */
package com.hz.ad.sdk.topon.cx;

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

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

public class DreamTKSplashAdapter extends CustomSplashAdapter {
    private static final String TAG = "DreamTKSplashAdap";
    String codeId;
    String appId;

    /**
     * Set in onAdSplashLoad and read by onRanderSuccess (for eCPM and the screen listener) and by
     * show, so a render or show before the load would find it null.
     */
    DreamInfoSplashAd splashAd;

    /**
     * Becomes true only in onRanderSuccess; a loaded but unrendered splash is not reported ready.
     */
    boolean adReady = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener bidListener) {
        try {
            // A missing key becomes the text "null"; a null serverExtras map throws here, and the
            // catch reports a failed bid.
            appId = serverExtras.get("appId") + "";
            codeId = serverExtras.get("codeId") + "";
            // Message 1002 moves SDK initialisation onto the main looper, carrying the context and
            // listener.
            Message message = new Message();
            message.what = 1002;
            message.obj = new Object[]{context, bidListener};
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (bidListener != null) {
                String message = e.getLocalizedMessage();
                ATBiddingResult atBiddingResult = ATBiddingResult.fail(message);
                bidListener.onC2SBiddingResultWithCache(atBiddingResult, null);
            }
        }
        // Always true; success or failure is reported through bidListener.
        return true;
    }

    /**
     * Handles 1002 by initialising the SDK, whose onFinish posts 1001 with the same arguments to
     * start the bid; other codes are ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                //竞价
                Object[] obj = (Object[]) msg.obj;
                Context context = (Context) obj[0];
                ATBiddingListener bidListener = (ATBiddingListener) obj[1];
                startBid(context, bidListener);
                return;
            }
            if (msg.what == 1002) {
                //初始化
                Object[] args = (Object[]) msg.obj;
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
                // appId is taken from the field set by startBiddingRequest.
                DreamInfoInit.getInstance().initSDK((Context) args[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");
                        //竞价
                        Message message = new Message();
                        // Passes the original [context, listener] array on to the bid stage.
                        message.obj = args;
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                });
                return;
            }
        }
    };

    public void startBid(Context context, ATBiddingListener bidListener) {
        /**
         * 开屏广告，view传空
         *
         */
        DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder().setCodeId(codeId).setView(null).build();
        // A new listener is created per request, so each request has its own callbacks.
        DreamInfoFactory.get().createDreamAdNative().onCreateDreamAdSplash(context, dreamInfoAD, new DreamInfoNative.DreamSplashListener() {

            @Override
            public void onAdSplashLoad(final DreamInfoSplashAd dreamInfoSplashAd) {
                Log.d(TAG, "onAdSplashLoad: " + adReady);
                // Only stored here; readiness, load success and the bid wait for the render
                // result.
                splashAd = dreamInfoSplashAd;
            }

            @Override
            public void onRanderSuccess() {
                // Readiness, load success and the bid are all tied to a successful render. A
                // failed render reports a load error and a failed bid.
                adReady = true;
                //处理广告加载
                if (mLoadListener != null) {
                    // Load success is reported before the bid price is computed and sent.
                    mLoadListener.onAdCacheLoaded();
                }
                //处理竞价
                double bidPrice = 0;
                try {
                    // Divides eCPM by 100 to 4 places, rounding half down: an eCPM of 500 gives
                    // 5.00, then 5.0000, sent as 5.0.
                    bidPrice = new BigDecimal(String.valueOf(splashAd.getEcpm())).divide(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_DOWN).doubleValue();//转换类型
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String bidId = UUID.randomUUID().toString();
                BidNotice bidNotice = new BidNotice(context);
                if (bidListener != null) {
                    ATBiddingResult atBiddingResult = ATBiddingResult.success(bidPrice, bidId, bidNotice, ATAdConst.CURRENCY.RMB);
                    bidListener.onC2SBiddingResultWithCache(atBiddingResult, null);
                }
                // Attached only after a successful render, with a new dismissed flag for each
                // render.
                splashAd.setSplashScreenListener(new SplashScreenListener() {
                    boolean dismissed = false;

                    /**
                     * 展示结束
                     */
                    @Override
                    public void showEnd() {
                        Log.d(TAG, "showEnd: ");

                        // Both showEnd and onAdClose report dismissal to the mediation listener, only once.
                        if (mImpressionListener != null && !dismissed) {
                            dismissed = true;
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    /**
                     * 开始展示
                     */
                    @Override
                    public void showStart() {
                        Log.d(TAG, "showStart: ");
                        if (mImpressionListener != null) {
                            // Show start goes straight to the mediation listener, with no
                            // once-only guard.
                            mImpressionListener.onSplashAdShow();
                        }
                    }

                    /**
                     * 关闭
                     */
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose: ");
                        if (mImpressionListener != null && !dismissed) {
                            dismissed = true;
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    /**
                     * 广告被点击
                     */
                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick: ");
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdClicked();
                        }
                    }
                });
            }

            /**
             * 开屏广告渲染失败
             */
            @Override
            public void onRanderFailed() {
                Log.d(TAG, "onRanderFailed: ");
                if (mLoadListener != null) {
                    // The code is an empty string because the render-failure callback carries no
                    // code.
                    mLoadListener.onAdLoadError("", "splash render failed");
                }
                if (bidListener != null) {
                    bidListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("splash render failed"), null);
                }
            }

            /**
             * 广告错误回调 参数：错误码和错误信息
             */
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + message);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code+"", message);
                }
                if (bidListener != null) {
                    // Only the message text goes into the failed bid; the code goes only to the
                    // load listener.
                    bidListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                }
            }
        });
    }

    /**
     * Receives mediation's bid-outcome notices; it only logs the win and loss prices, and it
     * returns null for the notice currency.
     */
    public class BidNotice implements ATBiddingNotice {
        Context context;

        public BidNotice(Context context) {
            this.context = context;
        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }

        /**
         * 竞价展示
         *
         * @param isSupport  是否支持
         * @param tokenPrice 价格
         */
        @Override
        public void notifyBidDisplay(boolean isSupport, double tokenPrice) {

        }

        /**
         * 竞价胜利
         * @param price 成交后的价格
         * @param secondPrice 二价
         */
        @Override
        public void notifyBidWin(double price, double secondPrice, Map<String, Object> map) {
            Log.d(TAG, "notifyBidWin: v:" + price);
            Log.d(TAG, "notifyBidWin: v1:" + secondPrice);
        }

        /**
         * 竞价失败
         * @param lossReason 失败的原因
         * @param price 价格
         */
        @Override
        public void notifyBidLoss(String lossReason, double price, Map<String, Object> extra) {
            Log.d(TAG, "notifyBidLoss: " + lossReason);
            Log.d(TAG, "notifyBidLoss: v:" + price);
        }


    }


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {

    }


    @Override
    public boolean isAdReady() {
        //判断广告是否可用。
        Log.d(TAG, "isAdReady: " + adReady);
        return adReady;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
       // Needs splashAd from an earlier onAdSplashLoad; the view is obtained for the given
       // activity.
       View view = splashAd.getSplashView(activity);
       //展示广告
       viewGroup.removeAllViews();
       viewGroup.addView(view);

    }

    @Override
    public String getNetworkSDKVersion() {
        // Read from the SDK's static init object.
        return DreamInfoInit.mcInit.getSDKVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        // The code id read from serverExtras; it is null before any startBiddingRequest and "null"
        // if the key was missing.
        return codeId;
    }

    @Override
    public String getNetworkName() {
        // A fixed network name, whatever the server extras contain.
        return "CX";
    }

    @Override
    public void destory() {

    }
}
