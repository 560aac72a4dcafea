/*
 * Adapts an interstitial ad from the WindMill SDK to the mediation framework's reward-video
 * adapter contract. loadCustomNetworkAd checks the appId and posId extras. It then initializes the
 * SDK on the main thread through TobidUtil and starts a load through the class-locked loadAd.
 * startBiddingRequest runs the same path with isC2SBidding set, so load outcomes go to the bidding
 * listener instead of mLoadListener. The nested AdListener turns SDK results into a bid price or a
 * cache-loaded signal and forwards playback events, while show, isAdReady and destory act on the
 * one interstitialAd held per adapter.
 */
package com.hz.ad.sdk.topon.tobid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.sigmob.windad.WindAds;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class TobidInterstitialAdapter extends CustomRewardVideoAdapter {
    private static final String Tag = "TobidInterstitialAdapter";
    private Context context;
    private String placementId = "";
    private WMInterstitialAd interstitialAd;
    String bidToken = "";
    /**
     * Only startBiddingRequest sets this. Once it is true, onAdLoadError and the load-success
     * callback report to biddingListener and skip mLoadListener. Nothing in this class sets it
     * back to false.
     */
    private volatile boolean isC2SBidding = false;
    private ATBiddingListener biddingListener;

    // Serializes ad loading across adapter instances
    static synchronized void loadAd(TobidInterstitialAdapter adapter) {
        adapter.startLoadAdForReward();
    }

    @Override
    public void destory() {
        // Releasing and nulling the ad makes isAdReady return false and makes show do nothing
        // afterwards.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        this.context = context;
        String appId = ATInitMediation.getStringFromMap(serviceExtras, "appId");
        placementId = ATInitMediation.getStringFromMap(serviceExtras, "posId");
        bidToken = ATInitMediation.getStringFromMap(serviceExtras, "payload");

        // Both ids must be non-empty. Otherwise the error is reported at once, before any SDK
        // call, through onAdLoadError, which routes it to the bidding listener when bidding.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Any Throwable from SDK initialization or from starting the load becomes a
                    // load error with an empty code. This includes a failed cast of context to
                    // Activity.
                    try {
                        TobidUtil.initSdk(context, appId);
                        TobidInterstitialAdapter.loadAd(TobidInterstitialAdapter.this);
                    } catch (Throwable throwable) {
                        onAdLoadError("", throwable.getMessage());
                    }
                }
            });
        } else {
            onAdLoadError("", "appId、posId could not be null.");
        }

    }
    private void startLoadAdForReward() {
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(placementId, HzParameter.loadToken(), null);
        // The context given to loadCustomNetworkAd must be an Activity. Otherwise this cast
        // throws, and the runnable's catch reports it as a load error.
        interstitialAd = new WMInterstitialAd((Activity) context, request);
        interstitialAd.setInterstitialAdListener(new AdListener());
        interstitialAd.loadAd();
    }

    public void onAdLoadError(String code, String message) {
        // In bidding mode only the message is reported, as a failed bid, and the code is dropped.
        // Otherwise both go to mLoadListener if it is set.
        if(isC2SBidding){
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
            return;
        }
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(code, message);
        }
    }

    @Override
    public void show(Activity activity) {
        // Show failures are printed and reported through the play-failed callback.
        try {
            if (interstitialAd != null) {
                // With no ad object this does nothing and fires no callback.
                interstitialAd.show(activity, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", e.getMessage());
            }
        }
    }

    /**
     * Maps interstitial SDK events onto the framework's reward-video callbacks. Load errors and
     * successes feed the load or bidding path. Play start, end, error, click and close each go to
     * mImpressionListener when it is set.
     */
    public class AdListener implements WMInterstitialAdListener {

        @Override
        public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
            onAdLoadError(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
        }

        @Override
        public void onInterstitialAdLoadSuccess(String placement) {
            if(isC2SBidding&&interstitialAd!=null) {
                // The price string starts at "10". It is replaced by the eCPM of each cached ad
                // whose placement id equals the loaded placement, so the last match wins. Example:
                // caches for P at "35" and Q at "20", with P loaded, give a bid of 35.0 in RMB
                // cents.
                String ecpm = "10";
                if(interstitialAd.checkValidAdCaches()!=null&&!interstitialAd.checkValidAdCaches().isEmpty()){
                    for(AdInfo adInfo :interstitialAd.checkValidAdCaches()){
                        if (adInfo.getPlacementId().equals(placement)){
                            ecpm = adInfo.geteCPM();
                        }
                    }
                }
                // The bid id is the current time in milliseconds as a string. No cached ad object
                // is passed; the ad stays in interstitialAd.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(ecpm), System.currentTimeMillis()+"", new TobidBiddingNotice(null), ATAdConst.CURRENCY.RMB_CENT), null);
                return;
            }

            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onInterstitialAdPlayStart(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onInterstitialAdPlayEnd(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
            }
        }

        @Override
        public void onInterstitialAdClicked(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onInterstitialAdClosed(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The listener and flag are set before the shared load path starts, so every error or
        // success from that path becomes a bid result. Returning true accepts the request.
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras,ATBidRequestInfoListener atBidRequestInfoListener) {
        // Only logs under the network name; the listener passed in is not called.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public boolean isAdReady() {
        // Ready means an ad object exists and the SDK reports a loaded ad. It is false after
        // destory.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkName() {
        return "tobid";
    }

    @Override
    public String getNetworkSDKVersion() {
        return WindAds.getVersion();
    }

}
