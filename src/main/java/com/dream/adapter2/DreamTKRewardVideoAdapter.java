/*
 * Connects a Dream SDK rewarded video ad to AnyThink client-side bidding. startBiddingRequest
 * stores the ids and posts message 1002 to a main-thread handler, which initialises the SDK. When
 * init finishes, the handler posts message 1001, which runs startBid to request the ad. The load
 * callback keeps the ad and reports its eCPM as the bid. Later playback callbacks are forwarded as
 * impression events, while isReady tracks caching and closing. show plays the stored ad.
 */
package com.dream.adapter2;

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
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DreamTKRewardVideoAdapter extends CustomRewardVideoAdapter {

    private static final String TAG = "DreamTKRewardVideoAdapt";
    /**
     * Set only by the load callback and read by show; it stays null until a load has succeeded.
     */
    DreamInfoInterstitialAd dreamInfoInterstitialAd;
    /**
     * Becomes true only when the SDK reports the video cached, and false again on close or video
     * error, so a bid can succeed before isAdReady returns true.
     */
    boolean isReady = false;
    /**
     * Both ids are copied here but read later on the main thread: appId at SDK init and codeId
     * when the ad is requested, so the values from the most recent call are the ones used.
     */
    String appId;
    String codeId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverMap, Map<String, Object> localMap, ATBiddingListener biddingListener) {
        try {
            // Concatenating with an empty string turns a missing key into the text "null" instead
            // of throwing; a null serverMap throws and is reported through the catch branch as a
            // failed bid.
            appId = serverMap.get("appId") + "";
            codeId = serverMap.get("codeId") + "";
            // Message 1002 starts SDK init and its finish callback posts 1001 to request the ad;
            // both messages carry the same context and listener array.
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
        // True is returned even when the catch branch has already reported a failed bid.
        return true;
    }

    /**
     * Bound to the main looper, so SDK init and the ad request run on the UI thread whichever
     * thread called startBiddingRequest.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1001) {
                Object[] obj = (Object[]) (msg.obj);
                DreamTKRewardVideoAdapter.this.startBid((Context) obj[0], (ATBiddingListener) obj[1]);
            } else if (what == 1002) {
                Object[] obs = (Object[]) (msg.obj);
                // Logging is switched on before init, and the ad is requested only after onFinish
                // re-posts the original array as message 1001.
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
        // Every request passes the same reward map, a count of 10000 with a fixed display name.
        Map<String, Object> map = new HashMap<>();
        map.put("count", 10000);
        map.put("name","欢乐豆");
        DreamInfoFactory.get().createDreamAdNative().onCreateRewardVideo(context, new DreamInfoAD.Builder().setCodeId(codeId)
                .setReward(map)
                .setView(null)
                .build(), new DreamInfoNative.DreamRewardVideoAdListener() {
            // One reward per loaded ad, whichever of onReward and onVideoComplete comes first.
            boolean isRewarded = false;

            @Override
            public void onError(int code, String error) {
                Log.d(TAG, "onError: " + code + ":" + error);
                // A load failure goes to both listeners; for code 5 with error "x" the load
                // listener gets "5" and "x", and the bid fails with "5:x".
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code + "", error);
                }
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(code + ":" + error), null);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

            }

            @Override
            public void onVideoError() {
                // Only readiness is cleared here; no listener is told of the playback failure.
                isReady = false;
            }

            @Override
            public void onReward(Map<String, Object> extraInfo) {
                Log.d(TAG, "onReward: aaaaaaaaaaaaaaaa");
                if (mImpressionListener != null && !isRewarded) {
                    isRewarded = true;
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onVideoComplete() {
                // Play end is sent first, then the fallback reward, so a video that completes
                // without an earlier onReward still yields exactly one reward.
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
                if (mImpressionListener != null && !isRewarded) {
                    isRewarded = true;
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
                // Cleared on close so an ad that has already been shown is not reported ready
                // again.
                isReady = false;
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void extendExtra(String error) {

            }

            @Override
            public void onRewardVideoAdLoad(DreamInfoInterstitialAd ad) {
                Log.d(TAG, "onRewardVideoAdLoad: ");
                // The ad is kept for show, and its eCPM is cast to Double and bid in RMB with a
                // fresh random request id. The notice object later receives the win or loss.
                dreamInfoInterstitialAd = ad;
                String requestId = UUID.randomUUID().toString();
                DreamSDKBiddingNotice dreamSDKBiddingNotice = new DreamSDKBiddingNotice(context);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success((Double) ad.getEcpm(), requestId, dreamSDKBiddingNotice, ATAdConst.CURRENCY.RMB), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached: ");
                // Readiness is marked here rather than in onRewardVideoAdLoad, so it waits for the
                // SDK's cache signal.
                isReady = true;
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
            // Bid outcomes are only logged; no adapter state changes on win or loss.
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
    public void show(Activity activity) {
        // Plays the ad stored by the latest successful load.
        dreamInfoInterstitialAd.show(activity);
    }

    @Override
    public boolean isAdReady() {
        // Reflects the cached/closed state kept by the reward video callbacks.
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
