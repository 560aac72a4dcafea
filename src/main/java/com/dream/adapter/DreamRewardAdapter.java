/*
 * Loads and shows a network rewarded video through the mediation framework, and holds the loaded
 * ad in the interstitial ad type. loadAd runs on the main looper, checks the activity and
 * placement id, then requests the video with a listener that maps the SDK's events onto the
 * framework's reward callbacks. onRewardVideoAdLoad stores the ad, and onRewardVideoCached then
 * reads its ECPM for the bid and reports load success, so the stored ad must arrive first. showAd,
 * isReady and the bidding notices all work on that stored ad and flag.
 */
package com.dream.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoManager;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class DreamRewardAdapter extends WMCustomRewardAdapter {
    private static final String TAG = "DreamRewardAdapter";
    /**
     * True from caching until the ad closes or playback fails.
     */
    boolean isReady = false;
    DreamInfoInterstitialAd dreamInfoInterstitialAd;
    private long mExpireTime;
    DreamInfoNative dreamInfoNative;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void loadAd(final Activity activity, Map<String, Object> map, final Map<String, Object> serverExtra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        // Both validation failures use the framework's adapter-load error code and
                        // differ only in their message.
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                        return;
                    }
                    final String codeId = (String) serverExtra.get("placementId");
                    if (codeId == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "codeId is null"));
                        return;
                    }

                    Map<String, Object> extraMap = new HashMap<>();
                    extraMap.put("count", 10000);
                    extraMap.put("name", "欢乐豆");

                    DreamInfoManager dreamInfoManager = DreamInfoFactory.get();
                    dreamInfoNative = dreamInfoManager.createDreamAdNative();
                    DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder()
                            .setCodeId(codeId)
                            .setView(null)
                            .build();
                    dreamInfoNative.onCreateRewardVideo(activity, dreamInfoAD, new DreamInfoNative.DreamRewardVideoAdListener() {
                        @Override
                        public void onError(int code, String error) {
                            // The SDK's own code and message are passed through unchanged.
                            callLoadFail(new WMAdapterError(code, error));
                        }


                        @Override
                        public void onRewardVideoAdLoad(DreamInfoInterstitialAd dsAdInfo) {
                            dreamInfoInterstitialAd = dsAdInfo;
                        }

                        @Override
                        public void onRewardVideoCached() {
                            isReady = true;
                            Object ecpm = dreamInfoInterstitialAd.getEcpm();
                            // The ECPM becomes the bid price by string concatenation, e.g. 15.0
                            // gives "15.0", and the bid is reported before load success.
                            callLoadBiddingSuccess(new BidPrice(ecpm + ""));
                            //内部缓存回调
                            callLoadSuccess();
                        }

                        @Override
                        public void onAdShow() {
                            //内部回调成功
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            //内部回调成功
                            callVideoAdClick();
                        }

                        // Clearing isReady on close means a shown ad is not reported ready again
                        // until a new load caches one.
                        @Override
                        public void onAdClose() {
                            //内部回调成功
                            isReady = false;
                            callVideoAdClosed();
                        }

                        @Override
                        public void onVideoError() {
                            // Playback errors use code 1111 and clear isReady.
                            isReady = false;
                            callVideoAdPlayError(new WMAdapterError(1111, "video  error"));
                        }

                        @Override
                        public void onVideoComplete() {
                            //内部回调成功
                            callVideoAdPlayComplete();
                        }


                        @Override
                        public void extendExtra(String extraInfo) {

                        }

                        // Reward verification data is ignored; the reward is granted from onReward
                        // instead.
                        @Override
                        public void onRewardVerify(boolean b, int rewardAmount, String rewardName) {

                        }

                        // Every onReward call reports a verified reward without reading infoMap.
                        @Override
                        public void onReward(Map<String, Object> infoMap) {
                            //这里给用户发放奖励，具体奖励需业务方自行处理
                            callVideoAdReward(true);
                        }
                    });
                } catch (Exception e) {
                    // Any exception during setup, such as a non-String placement id, is reported
                    // as load failure 1001 with its message.
                    callLoadFail(new WMAdapterError(1001, e.getMessage()));
                }
            }
        });


    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> map1) {
        Log.d(TAG, "showAd: ");
        // If no ad has loaded, the call does nothing and no error is reported to the framework.
        if (dreamInfoInterstitialAd != null){
            dreamInfoInterstitialAd.show(activity);
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void destroyAd() {

    }

    /**
     * Forwards the auction result to the stored ad: winNotice on a win and failNotice on a loss,
     * each with the framework's price string.
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String winEcpm, Map<String, Object> extra) {
        super.notifyBiddingResult(isWin, winEcpm, extra);
        if (isWin) {
            dreamInfoInterstitialAd.winNotice(winEcpm);
        } else {
            dreamInfoInterstitialAd.failNotice(winEcpm);
        }
    }

    /**
     * The two-argument form only calls the superclass and sends nothing to the network ad.
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String price) {
        super.notifyBiddingResult(isWin, price);
    }

}
