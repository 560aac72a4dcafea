/*
 * Adapts an external interstitial ad SDK to the mediation framework's custom interstitial adapter
 * contract. loadCustomNetworkAd reads appId and posId from the server extras. On the main thread
 * it initializes the SDK and starts a load whose callbacks land in the inner
 * InterstitialLoadListener. The isBidding flag, set only by startBiddingRequest, decides where
 * each outcome goes: to the bidding listener as a price or failure, or to the ordinary load
 * listener. The loaded ad is kept in interstitialAd, which isAdReady checks, while show and
 * destory act on the handles the load left behind.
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
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bQKcu3fdbQKcuf7du3fd.SaaBiddingNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;

import java.util.Map;

public class SaallianceATInterstitialAdapter extends CustomInterstitialAdapter {
private static final String TAG = SaallianceATInterstitialAdapter.class.getSimpleName();
    private Context context;
    private SAAllianceAd allianceAd;
    private SAInterstitialAd interstitialAd;
    String payload = "";
    private ATBiddingListener biddingListener;
    /**
     * Volatile because it is written by startBiddingRequest and read from the runnable posted to
     * the main thread and from SDK callbacks. Nothing in this class resets it, so once true it
     * stays true for this instance.
     */
    private volatile boolean isBidding = false;
    /**
     * Assigned from the extras before validation, so getNetworkPlacementId returns whatever the
     * last request carried, even a rejected one, or an empty string before any load.
     */
    private String posId = "";

    /**
     * Synchronized on the class, so loads started by any instance of this adapter run one at a
     * time up to the return of loadSAInterstitialAd. The result arrives later through the
     * listener, outside the lock.
     */
    static synchronized void loadInterstitialAdapter(SaallianceATInterstitialAdapter adapter) {
        adapter.loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        SAAllianceAdParams savceneAdParams = new SAAllianceAdParams();
        savceneAdParams.setPosId(posId); //填入您的广告位 ID
        savceneAdParams.setMute(true);
        // The stored context is cast to Activity. If it is not one, the cast throws inside the
        // posted runnable and is reported through onAdLoadError. Each load replaces allianceAd
        // with a new handle.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        allianceAd.loadSAInterstitialAd(savceneAdParams, new InterstitialLoadListener());

    }

    @Override
    public void destory() {
        // The ad handle is stopped before the loaded interstitial is destroyed. Nulling both makes
        // isAdReady return false and makes a later show do nothing.
        if (allianceAd != null) {
            allianceAd.onActivityStop();
            allianceAd = null;
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        this.context = context;
        final String appId = ATInitMediation.getStringFromMap(serverExtra, "appId");
        posId = ATInitMediation.getStringFromMap(serverExtra, "posId");
        payload = ATInitMediation.getStringFromMap(serverExtra, "payload");
        // A missing or empty id fails at once without touching the SDK. In bidding mode that
        // failure goes to the bidding listener.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }
        // SDK init and load run on the main thread. Any Throwable from init, the Activity cast or
        // the load call becomes a load error carrying its message and an empty code.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    SAAllianceAdInitParams initParams = new SAAllianceAdInitParams.Builder().setDebug(AppInfo2.isDebug(context)).build();
                    SAAllianceAdSdk.init(appId, context, initParams);
                    loadInterstitialAdapter(SaallianceATInterstitialAdapter.this);

                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }
            }
        });
    }

    /**
     * Routes a failure by mode. In bidding it reports ATBiddingResult.fail with the message only
     * and drops the code. Otherwise it forwards code and message to the load listener. If the
     * needed listener is null, the error is dropped.
     */
    public void onAdLoadError(String code, String message) {
        if (isBidding) {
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
    public void show(final Activity activity) {
        try {
            // Shows through the ad handle rather than through interstitialAd. An exception becomes
            // a video error on the impression listener.
            if (allianceAd != null) {
                allianceAd.showInterstitial(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", e.getMessage());
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The listener and flag must be set before delegating to loadCustomNetworkAd, so that
        // every outcome of that load, including an immediate id failure, is routed to the bidding
        // listener.
        this.biddingListener = biddingListener;
        isBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBidRequestInfoListener baseBidRequestInfoListener) {
        // No bid request info is produced, and the given listener is never called.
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

    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    public class InterstitialLoadListener implements SAInterstitialAdLoadListener {

        InterstitialLoadListener() {

        }

        @Override
        public void onAdStart() {

        }

        @Override
        public void onAdLoaded(SAInterstitialAd ad) {
            interstitialAd = ad;
            // In bidding mode the ECPM string is parsed as a price in RMB cents, so "150" gives
            // 150.0. It is reported with the current time in milliseconds as a string token and
            // with no cached ad object.
            if (isBidding && interstitialAd != null) {
                String ecpm = interstitialAd.getECPM();
                // A null or non-numeric price is reported as a load error.
                double price;
                try {
                    price = Double.parseDouble(ecpm);
                } catch (Exception e) {
                    onAdLoadError("", "invalid ecpm: " + ecpm);
                    return;
                }
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", new SaaBiddingNotice(allianceAd), ATAdConst.CURRENCY.RMB_CENT), null);
            }
            // The show, click and close callbacks are wired up for every loaded ad.
            if (interstitialAd != null) {
                interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Each show raises video-start and then show on the impression listener.
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoStart();
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoEnd() {

                    }

                    @Override
                    public void onAdClick() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMessage) {
                        // Errors after load go through onAdLoadError, so they reach the bidding or
                        // load listener, not the impression listener.
                        onAdLoadError(String.valueOf(errorCode), errorMessage);
                    }
                });
            }
            // In bidding with a loaded ad, the price report above stands in for this callback, so
            // onAdCacheLoaded is skipped. Outside bidding, or when the SDK delivered a null ad,
            // the load listener is told the cache loaded.
            if (!isBidding || interstitialAd == null) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            onAdLoadError(String.valueOf(errorCode), errorMessage);
        }
    }
}
