/*
 * Adapts an SAAlliance rewarded video ad to the AnyThink custom reward-video adapter contract,
 * either as a plain load or as a client-side bid. loadCustomNetworkAd reads appId and posId from
 * the server extras, then on the main thread initialises the SDK and creates an SAAllianceAd from
 * the load context, which must be an Activity. RewardLoadListener stores the returned
 * SARewardVideoAd and routes its interaction events to the impression listener. It then reports
 * either a price to the bidding listener or a cache-loaded event to the load listener. The
 * biddingStarted flag, which startBiddingRequest sets before loading, decides which. show and
 * destory act on the stored SDK objects.
 */
package com.hz.ad.sdk.topon.saalliance;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;

import java.util.Map;

public class SaallianceATRewardAdapter extends CustomRewardVideoAdapter {
    private static final String TAG = SaallianceATRewardAdapter.class.getSimpleName();
    private Context context;
    private SAAllianceAd allianceAd;
    private SARewardVideoAd rewardVideoAd;
    private String posId = "";
    private ATBiddingListener biddingListener;
    /**
     * Set only by startBiddingRequest and never cleared here. While true, every load result and
     * error goes to biddingListener instead of mLoadListener.
     */
    private volatile boolean biddingStarted = false;
    String payload = "";

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.context = context;

        // Both ids come from the mediation server extras. If either is null or empty, the load
        // fails before any SDK call is made.
        String appId = ATInitMediation.getStringFromMap(serverExtras, "appId");
        posId = ATInitMediation.getStringFromMap(serverExtras, "posId");
        payload = ATInitMediation.getStringFromMap(serverExtras, "payload");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }

        // SDK init and ad creation run on the main thread. Any Throwable thrown there, including
        // from init or the Activity cast, is caught and reported through onAdLoadError, so the
        // mediation layer still gets a result.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SAAllianceAdInitParams initParams = new SAAllianceAdInitParams.Builder()
                            .setDebug(AppInfo2.isDebug(context)).build();
                    SAAllianceAdSdk.init(appId, context, initParams);
                    // Init is called on every load, and the ad request follows on the same thread
                    // as soon as init returns.
                    loadRewardAdAfterInit(SaallianceATRewardAdapter.this);
                } catch (Throwable throwable) {
                    onAdLoadError("", throwable.getMessage());
                }
            }
        });
    }

    /**
     * Static and synchronized, so requests from all reward adapter instances are serialised on the
     * class lock. The lock is held only while the request is issued, not until the ad arrives.
     */
    synchronized static void loadRewardAdAfterInit(final SaallianceATRewardAdapter adapter) {
        adapter.loadRewardAd();
    }

    private void loadRewardAd() {
        //mute-是否主动静音
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId(posId);
        params.setMute(true);
        // A context that is not an Activity throws here, and the runnable in loadCustomNetworkAd
        // turns that into a load error.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        // The result arrives in RewardLoadListener, which fills rewardVideoAd. Until then
        // isAdReady returns false.
        allianceAd.loadSARewardAd(params, new RewardLoadListener());
    }

    @Override
    public void destory() {
        // Both SDK objects are released and nulled, so isAdReady turns false and a later show does
        // nothing.
        if (null != allianceAd) { //外层广告对象不为null
            allianceAd.onActivityStop();
            allianceAd = null;
        }
        if (null != rewardVideoAd) { //如果此实例不再使用，销毁广告
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    /**
     * Single error sink for both modes. In bidding mode the failure becomes a failed bid carrying
     * only the message, and errorCode is not passed on. Otherwise code and message go to the load
     * listener. If the chosen listener is null, the error is dropped.
     */
    public void onAdLoadError(String errorCode, String errorMsg) {
        if (biddingStarted) { //竞价广告
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        } else { //非竞价广告
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, errorMsg);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        try {
            // Showing goes through allianceAd rather than rewardVideoAd. Failures are printed
            // and reported as a play-failed event.
            if (allianceAd != null) {
                //展示广告
                allianceAd.showRewardAd(activity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", exception.getMessage());
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The listener and flag must be set before loading, because the load callbacks and
        // onAdLoadError read them to decide where results go. The method returns true at once, and
        // the bid outcome arrives later through biddingListener.
        this.biddingListener = biddingListener;
        biddingStarted = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener requestInfoListener) {
        // Only logs an error under the network name. requestInfoListener is never called.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkName() {
        return "Saallliance";
    }

    @Override
    public String getNetworkPlacementId() {
        return posId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    //广告是否有效接口
    @Override
    public boolean isAdReady() {
        // True from the moment the load callback stores an ad until destory clears it.
        return rewardVideoAd != null;
    }

    /**
     * Inner class, so it writes the adapter's rewardVideoAd and reads its flag, allianceAd and
     * listeners.
     */
    public class RewardLoadListener implements SARewardVideoAdLoadListener {

        RewardLoadListener() {
        }

        /**
         * Left empty, so this callback triggers nothing in the adapter.
         */
        @Override
        public void pv4ItZĂpv4ItZޒĂ() {

        }

        /**
         * The ad is stored first, so isAdReady and show can see it before any result is reported.
         */
        @Override
        public void EeKkXgĄEeKkXgϮĄ(SARewardVideoAd sARewardVideoAd) {
            //基础广告信息
            rewardVideoAd = sARewardVideoAd;
            // Both paths attach the interaction listener that forwards play, reward, click and
            // close events. The bidding path reports its price; the other signals the cache is loaded.
            if (biddingStarted && allianceAd != null) {
                //单位分
                String ecpm = rewardVideoAd.getECPM();
                // The price string is parsed as a double in RMB cents, so "150" bids 1.50 yuan. A
                // null or non-numeric string is reported as a load error.
                double price;
                try {
                    price = Double.parseDouble(ecpm);
                } catch (Exception e) {
                    onAdLoadError("", "invalid ecpm: " + ecpm);
                    return;
                }
                // The bid token is the current time in milliseconds as a string.
                // SaallianceBiddingNotice is built around allianceAd, and no cached ad object is
                // passed (null).
                biddingListener.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(price, System.currentTimeMillis() + "",
                                new SaallianceBiddingNotice(allianceAd), ATAdConst.CURRENCY.RMB_CENT), null);
            }
                // Reached only when the ecpm parse succeeded or no bid was made. A parse failure
                // returns earlier, so no interaction listener is attached in that case.
                rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
                    @Override
                    public void EeKkXgĄEeKkXgϮĄ() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public void HATDArĆHATDArƃĆ() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onReward();
                        }
                    }

                    @Override
                    public void ZZvbyċZZvbyઝċ() {
                        if (mImpressionListener != null) {
                            // This callback provides no code or message, so both are sent as empty
                            // strings.
                            mImpressionListener.onRewardedVideoAdPlayFailed("", "");
                        }
                    }

                    @Override
                    public void a0BA9sāa0BA9sতā() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void pv4ItZĂpv4ItZޒĂ() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public void r1xziFćr1xziFɣć() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayEnd();
                        }
                    }
                });
            // The same condition as the bidding branch, inverted. onAdCacheLoaded fires only when
            // no price was reported, so a bid never also signals a cache load.
            if (!(biddingStarted && allianceAd != null)) {
                //广告已经缓存
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void a0BA9sāa0BA9sতā(int code, String message) {
            // The SDK's numeric error code is converted to a string for the mediation error API.
            onAdLoadError(String.valueOf(code), message);
        }
    }


}
