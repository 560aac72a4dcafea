/*
 * Wraps a third-party interstitial ad SDK (JgAds) so that it works as a custom interstitial
 * adapter for the AnyThink mediation layer. A load or a bidding request reads appid, unitid and
 * payload from the server extras. It then runs SDK initialisation and the ad request on the main
 * thread. The nested listener turns SDK callbacks into load, bidding or impression callbacks. The
 * received ad info is stored in adInfo, which drives isAdReady and show. The isBidding flag, set
 * by startBiddingRequest before it calls the normal load, decides whether results go to the
 * bidding listener or the load listener.
 */
package com.hz.ad.sdk.topon.jgad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bidding2.CustomJgBiddingNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.junion.JgAds;
import com.junion.ad.InterstitialAd;
import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.bean.InterstitialAdInfo;
import com.junion.ad.error.JUnionError;
import com.junion.ad.listener.InterstitialAdListener;
import com.junion.config.JUnionInitConfig;
import com.junion.listener.JUnionInitListener;

import java.util.Map;

public class CustomJgadATInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Set by onAdReceived and cleared by destory; a non-null value means show has an ad to
     * display.
     */
    private InterstitialAdInfo adInfo;
    private Context context;
    /**
     * Payload string from the server extras; when it is non-empty and the request is not a bid, it
     * is passed to loadAd in place of the unit id.
     */
    String payload = "";
    private InterstitialAd interstitialAd;
    private ATBiddingListener biddingListener;
    /**
     * Only ever set to true, by startBiddingRequest; volatile so that write is visible to the
     * main-thread load and to the SDK callbacks.
     */
    private volatile boolean isBidding = false;
    private String unitId = "";
    private static final String TAG = "CustomJgadATInterstitialAdapter";



    /**
     * Creates a new SDK ad object for each load and attaches the listener before loadAd, so the
     * callbacks reach this adapter. Bidding loads always use unitId; otherwise payload "" loads
     * unitId and payload "abc" loads "abc".
     */
    private void startLoadAdForInterstitial() {
        interstitialAd = new InterstitialAd(context);

        interstitialAd.setListener(new InterstitialListener());
        if (isBidding && interstitialAd != null){
            interstitialAd.loadAd(unitId);
        }else {
            if (TextUtils.isEmpty(payload)) {
                interstitialAd.loadAd(unitId);
            } else {
                interstitialAd.loadAd(payload);
            }
        }
    }

    /**
     * Static and synchronized, so loads from every instance of this class run one at a time under
     * the class lock.
     */
    static synchronized void runLoadAd(CustomJgadATInterstitialAdapter adapterSelf) {
        adapterSelf.startLoadAdForInterstitial();
    }


    /**
     * Clears the ad info so isAdReady returns false, and releases the SDK ad object; a second call
     * finds it null and skips the release.
     */
    @Override
    public void destory() {
        adInfo = null;
        if (interstitialAd!=null){
            interstitialAd.release();
            interstitialAd = null;
        }

    }

    /**
     * A missing appid or unitid fails at once through onAdLoadError, with nothing posted to the
     * main thread. Otherwise init and load run in one posted Runnable, and any Throwable thrown
     * there is reported as a load error with an empty code.
     */
    @Override
    public void loadCustomNetworkAd(final Context ctx, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        this.context = ctx;

        String appId = ATInitMediation.getStringFromMap(serverExtra, "appid");
        unitId = ATInitMediation.getStringFromMap(serverExtra,  "unitid");
        payload = ATInitMediation.getStringFromMap(serverExtra, "payload");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            onAdLoadError("", "appid、unitid could not be null.");
            return;
        }
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // An init failure is routed through onAdLoadError to the bidding or load
                    // listener; the load below starts right after init is called, not from
                    // onInitFinished.
                    JgAds.getInstance().init(ctx, new JUnionInitConfig.Builder()
                            .appId(appId)
                            .debug(AppInfo2.isDebug(ctx))
                            .agreePrivacyStrategy(true)
                            .isCanUseLocation(true)
                            .isCanUsePhoneState(true)
                            .build(), new JUnionInitListener() {
                        @Override
                        public void onInitFinished() {
                        }

                        @Override
                        public void onInitFailed(JUnionError error) {
                            onAdLoadError(String.valueOf(error.getCode()), error.getError());
                        }
                    });



                    runLoadAd(CustomJgadATInterstitialAdapter.this);
                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }

            }
        });



    }
    /**
     * Maps SDK events onto the impression listener, except onAdReceived and onAdError, which end
     * the load or bid; the BaseAdInfo overloads cast to InterstitialAdInfo and delegate to the
     * typed methods.
     */
    public class InterstitialListener implements InterstitialAdListener{
        InterstitialListener() {
        }

        @Override
        public void onAdLoaded(InterstitialAdInfo mInterstitialAdInfo) {

        }

        @Override
        public void onAdClose(InterstitialAdInfo mInterstitialAdInfo) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdShow(InterstitialAdInfo mInterstitialAdInfo) {
            if(mImpressListener != null){
                mImpressListener.onInterstitialAdShow();
            }
        }

        /**
         * Stores the ad first so show and isAdReady work. In bidding, the SDK bid price is
         * reported in RMB cents, with the current time in milliseconds as the token and a notice
         * that wraps the ad info; otherwise the load listener gets onAdCacheLoaded.
         */
        @Override
        public void onAdReceived(InterstitialAdInfo mInterstitialAdInfo) {
            adInfo = mInterstitialAdInfo;

            if (isBidding&&interstitialAd!=null){
                int price = mInterstitialAdInfo.getBidPrice();
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "",new CustomJgBiddingNotice(mInterstitialAdInfo), ATAdConst.CURRENCY.RMB_CENT), null);

            }else  if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }

        }

        @Override
        public void onAdVideoStart(InterstitialAdInfo mInterstitialAdInfo) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
        }

        @Override
        public void onAdVideoEnd(InterstitialAdInfo mInterstitialAdInfo) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoEnd();
            }
        }

        /**
         * The SDK gives no error detail here, so an empty code and message are passed on.
         */
        @Override
        public void onAdVideoError(InterstitialAdInfo mInterstitialAdInfo) {
            if(mImpressListener != null){
                mImpressListener.onInterstitialAdVideoError("", "");
            }
        }

        @Override
        public void onAdClick(InterstitialAdInfo mInterstitialAdInfo) {

            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        /**
         * A null error is ignored and produces no callback.
         */
        @Override
        public void onAdError(JUnionError mError) {
            if (mError != null) {
                onAdLoadError(String.valueOf(mError.getCode()), mError.getError());
            }
        }

        @Override
        public void onAdShow(BaseAdInfo mBaseAdInfo) {
            onAdShow((InterstitialAdInfo) mBaseAdInfo);
        }

        @Override
        public void onAdReceived(BaseAdInfo mBaseAdInfo) {
            onAdReceived((InterstitialAdInfo) mBaseAdInfo);
        }

        @Override
        public void onAdClose(BaseAdInfo mBaseAdInfo) {
            onAdClose((InterstitialAdInfo) mBaseAdInfo);
        }

        @Override
        public void onAdClick(BaseAdInfo mBaseAdInfo) {
            onAdClick((InterstitialAdInfo) mBaseAdInfo);
        }
    }

    /**
     * Shared failure route for init, load and exception errors. In bidding only the message is
     * kept, through ATBiddingResult.fail; otherwise the code and message go to the load listener.
     * With no listener set, the failure is dropped.
     */
    public void onAdLoadError(String code, String message) {
        if (isBidding) {// bidding requests report failures through the bidding listener
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }
        }

    }


    @Override
    public void show(Activity activity) {
        // Without a received ad this does nothing. Exceptions from showing are printed and
        // passed to the impression listener as a video error.
        try {
            if (adInfo != null) {
                adInfo.showInterstitial(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", e.getMessage());
            }
        }
    }

    /**
     * Stores the listener and turns on bidding before it calls the normal load, so every later
     * result goes to the bidding listener. Returning true accepts the request; the outcome arrives
     * later through the callbacks.
     */
    @Override
    public boolean startBiddingRequest(Context activity, Map<String, Object> serverMap, Map<String, Object> paramMap, ATBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        isBidding = true;
        loadCustomNetworkAd(activity, serverMap, paramMap);
        return true;
    }

    /**
     * Only logs; requestInfoListener is never called.
     */
    @Override
    public void getBidRequestInfo(Context activity, Map<String, Object> serverMap, Map<String, Object> paramMap, ATBidRequestInfoListener requestInfoListener) {
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkName() {
        return "Jgads-Custom";
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return JgAds.getInstance().getSdkVersion();
    }

    /**
     * Ready from the moment an ad is received until destory clears it.
     */
    @Override
    public boolean isAdReady() {
        return adInfo != null;
    }


}
