/*
 * Connects a rewarded-video ad network to the AnyThink custom adapter API through client-side
 * bidding. startBiddingRequest stores the app and code ids and posts to a main-thread handler. The
 * handler initialises the network SDK, and the SDK's init callback posts a second message that
 * requests a rewarded video. The load callback keeps the ad, answers the bid with a price derived
 * from its eCPM and reports the cache as loaded. Later SDK callbacks pass readiness, clicks, show,
 * close, play end and the reward on to the mediation listeners, and show plays the stored ad.
 */
package com.hz.ad.sdk.topon.cx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DreamTKRewardVideoAdapter extends CustomRewardVideoAdapter {
    private static final String TAG = "DreamTKRewardVideoAdap";
    /**
     * Becomes true only in onRewardVideoCached, not at load, so isAdReady stays false between
     * onRewardVideoAdLoad and the end of caching.
     */
    boolean adReady = false;

    /**
     * Read when startBid builds the request, so it must be set before the message reaches the
     * handler.
     */
    String codeId;
    /**
     * Read from this field when the init message is handled, not from the message itself.
     */
    String appId;

    /**
     * Set by onRewardVideoAdLoad; show plays it, and onError checks it to tell whether a bid was
     * already answered with success.
     */
    DreamInfoInterstitialAd rewardVideoAd;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener bidListener) {
        try {
            // Concatenating with "" turns a missing key into the text "null" instead of throwing;
            // a null serverExtras map throws here and ends in the catch, which fails the bid.
            appId = serverExtras.get("appId") + "";
            codeId = serverExtras.get("codeId") + "";
            SdkLog.i(TAG, "appId:" + appId + "===codeId:" + codeId);
            // Message 1002 carries the context and bid listener to the main-looper handler, which
            // first initialises the SDK.
            Message message = new Message();
            message.what = 1002;
            message.obj = new Object[]{context, bidListener};
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (bidListener != null) {
                String message = e.getLocalizedMessage();
                ATBiddingResult atBiddingResult = ATBiddingResult.fail(message);
                // A failed parse is reported straight to the bid listener, with no cached ad.
                bidListener.onC2SBiddingResultWithCache(atBiddingResult, null);
            }
        }
        // Returns true even after a failure, because the result is delivered through bidListener
        // instead.
        return true;
    }

    /**
     * Runs in two stages: 1002 initialises the SDK and its onFinish posts 1001 with the same
     * arguments, which starts the bid; any other message code is ignored.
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
                // Turns on SDK logcat output before initSDK is called.
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);

                DreamInfoInit.getInstance().initSDK((Context) args[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");
                        //竞价
                        Message message = new Message();
                        // Reuses the same [context, listener] array, so the bid stage receives
                        // exactly the objects the request passed in.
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
        // The reward sent to the SDK is a fixed count and name, the same for every request.
        Map<String, Object> reward = new HashMap<>();
        reward.put("count", 10000);//奖励的数量
        reward.put("name", "欢乐豆");//奖励的名称

        /**
         * 奖励广告，view传空
         */
        DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder().setCodeId(codeId).setReward(reward).setView(null).build();
        // Each call creates a new listener, so rewardGiven starts false for every request.
        DreamInfoFactory.get().createDreamAdNative().onCreateRewardVideo(context, dreamInfoAD, new DreamInfoNative.DreamRewardVideoAdListener() {
            // Shared by onVideoComplete and onReward so that the mediation listener hears onReward
            // at most once per load.
            boolean rewardGiven = false;

            @Override
            public void onRewardVideoAdLoad(DreamInfoInterstitialAd ad) {
                Log.d(TAG, "onRewardVideoAdLoad: ");
                // Stored before the bid is answered, so that a later onError sees a loaded ad and
                // does not fail the bid.
                rewardVideoAd = ad;
                //处理竞价
                String bidId = UUID.randomUUID().toString();
                // This notice only logs win and loss prices.
                BidNotice bidNotice = new BidNotice(context);
                if (bidListener != null) {
                    // Stays 0 if the eCPM conversion throws, so the bid still succeeds, at price
                    // 0.
                    double bidPrice = 0;
                    try {
                        // The eCPM is divided by 100 and kept to 4 places, rounding half down. For
                        // example 1234 gives 12.34 and then 12.3400, sent as 12.34. A value of
                        // 1234.565 gives 12.34565, which rounds half down to 12.3456.
                        bidPrice = new BigDecimal(String.valueOf(ad.getEcpm())).divide(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_DOWN).doubleValue();//转换类型
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ATBiddingResult atBiddingResult = ATBiddingResult.success(bidPrice, bidId, bidNotice, ATAdConst.CURRENCY.RMB);
                    // The success result goes to the bid listener first, and onAdCacheLoaded
                    // follows within the same load callback.
                    bidListener.onC2SBiddingResultWithCache(atBiddingResult, null);
                }


                //处理广告加载成功
                if (mLoadListener != null) {
                   mLoadListener.onAdCacheLoaded();
                }
            }

            /**
             * 视频缓存结束
             */
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached: ");
                // This is the only place that makes isAdReady return true.
                adReady = true;
            }

            /**
             * 激励广告点击回调
             */
            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            /**
             * 展示回调
             */
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();

                }
            }

            /**
             * 关闭回调
             */
            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            /**
             * 视频播放完成
             */
            @Override
            public void onVideoComplete() {
                // Completion reports play end and also grants the reward. onReward(Map) below
                // grants it as well, and whichever callback comes first reports onReward once.
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
                if (mImpressionListener != null && !rewardGiven) {
                    rewardGiven = true;
                    mImpressionListener.onReward();
                }
            }

            /**
             * 视频播放报错
             */
            @Override
            public void onVideoError() {

            }

            /**
             * 拓展参数返回
             */
            @Override
            public void extendExtra(String extra) {

            }

            /**
             * 广告错误回调 参数：错误码和错误信息
             */
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + code + ":" + message);
                if (mLoadListener != null) {
                    // The integer error code is passed on as a string.
                    mLoadListener.onAdLoadError(code + "", message);
                }
                // A bid already answered with success by onRewardVideoAdLoad is not failed
                // afterwards.
                if (bidListener != null && rewardVideoAd == null) {
                    bidListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(code + ":" + message), null);
                }
            }

            /**
             * 视频激励验证结果
             */
            @Override
            public void onRewardVerify(boolean rewardName, int rewardException, String rewardAmount) {


            }
            @Override
            public void onReward(Map<String, Object> rewardResultMap) {
                Log.d(TAG, "onReward: aaaaaaaaaaaaaaaa");

                if (mImpressionListener != null && !rewardGiven) {
                    rewardGiven = true;
                    mImpressionListener.onReward();
                }
            }
        });
    }

    /**
     * Receives mediation's notices about the bid outcome; it only logs the win and loss prices,
     * and it returns null for the notice currency.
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

    /**
     * Left empty; loading runs only through startBiddingRequest and the handler.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
    }

    @Override
    public boolean isAdReady() {

        return adReady;
    }


    @Override
    public void show(Activity activity) {
        // Needs a prior onRewardVideoAdLoad, because rewardVideoAd is set only there.
        rewardVideoAd.show(activity);
    }



    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public void destory() {

    }
}
