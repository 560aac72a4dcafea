/*
 * Adapts an SAAlliance splash ad to the AnyThink custom splash adapter contract, for plain loads
 * and client-side bids. loadCustomNetworkAd checks appId and posId from the server extras, then on
 * the main thread initialises the SDK and asks an Activity-bound SAAllianceAd for a splash.
 * SplashLoadListener stores the SASplashAd, connects its events to the impression listener, and
 * sends either a price or a cache-loaded event depending on biddingStarted. Empty results, the
 * timeout callback and SDK errors all go through onAdLoadError. show places the loaded splash into
 * the container supplied by the mediation layer.
 */
package com.hz.ad.sdk.topon.saalliance;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;

import java.util.Map;

public class SaallianceATSplashAdapter extends CustomSplashAdapter {
    private static final String TAG = SaallianceATSplashAdapter.class.getSimpleName();
    private Context context;
    private SAAllianceAd allianceAd;
    private SASplashAd splashAd;
    private String posId = "";
    private ATBiddingListener biddingListener;
    /**
     * Set only by startBiddingRequest. While true, results and errors go to biddingListener rather
     * than mLoadListener.
     */
    private volatile boolean biddingStarted = false;
    String payload = "";

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.context = context;

        // Both ids come from the server extras. An empty or missing value fails the load at once,
        // without touching the SDK.
        String appId = ATInitMediation.getStringFromMap(serverExtras, "appId");
        posId = ATInitMediation.getStringFromMap(serverExtras, "posId");
        payload = ATInitMediation.getStringFromMap(serverExtras, "payload");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }

        // Init, the Activity cast and the ad request all run inside this try on the main thread.
        // Any Throwable becomes a load error carrying only its message.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SAAllianceAdInitParams initParams = new SAAllianceAdInitParams.Builder()
                            .setDebug(AppInfo2.isDebug(context)).build();
                    SAAllianceAdSdk.init(appId, context, initParams);
                    loadSplashAdAfterInit(SaallianceATSplashAdapter.this);
                } catch (Throwable throwable) {
                    onAdLoadError("", throwable.getMessage());
                }
            }
        });
    }

    /**
     * Static synchronized, so splash requests from every instance of this adapter are issued one
     * at a time under the class lock.
     */
    synchronized static void loadSplashAdAfterInit(final SaallianceATSplashAdapter adapter) {
        adapter.startLoadAdForSplash();
    }

    private void startLoadAdForSplash() {
        //mute-是否主动静音
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId(posId);
        params.setMute(true);
        // Requires the load context to be an Activity. Any other context throws here and is
        // reported by the runnable's catch.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        // The second argument is passed as null and the third as the fixed value 5000. The outcome
        // arrives in SplashLoadListener.
        allianceAd.loadSASplashAd(params, null, 5000, new SplashLoadListener());
    }

    @Override
    public void destory() {
        // Releases and nulls both SDK objects, which makes isAdReady false and turns later show
        // calls into no-ops.
        if (null != allianceAd) { //外层广告对象不为null
            allianceAd.onActivityStop();
            allianceAd = null;
        }
        if (null != splashAd) { //如果此实例不再使用，销毁广告
            splashAd.destroy();
            splashAd = null;
        }
    }

    /**
     * In bidding mode only the message reaches the bidding listener, and the code is dropped. In
     * normal mode both go to mLoadListener. A null listener means the error is not reported.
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
    public void show(Activity activity, ViewGroup container) {
        try {
            // Shows only after a splash has been stored. The container is passed to allianceAd
            // rather than splashAd. Exceptions are only printed, and the impression listener is
            // not told.
            if (isAdReady()) {
                //展示广告
                allianceAd.showSplash(container);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The flag and listener are set before loading, because the load callbacks read them to
        // pick where results go. The method returns true immediately.
        this.biddingListener = biddingListener;
        biddingStarted = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener requestInfoListener) {
        // Only logs under the network name. requestInfoListener receives nothing.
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
        // True from a successful load callback until destory. show depends on this check.
        return splashAd != null;
    }

    /**
     * Inner class that writes splashAd and reports through the adapter's listeners and
     * onAdLoadError.
     */
    public class SplashLoadListener implements SASplashAdLoadListener {

        SplashLoadListener() {
        }

        @Override
        public void pv4ItZĂpv4ItZޒĂ() {

        }

        /**
         * A null ad is treated as an empty result rather than a success.
         */
        @Override
        public void EeKkXgĄEeKkXgϮĄ(SASplashAd sSplashAd) {
            //基础广告信息
            splashAd = sSplashAd;
            if (splashAd != null) {
                // The first two SDK callbacks here both forward onSplashAdDismiss. The others map
                // to click and show.
                splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                    @Override
                    public void EeKkXgĄEeKkXgϮĄ() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void HATDArĆHATDArƃĆ() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void a0BA9sāa0BA9sতā() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdClicked();
                        }
                    }

                    @Override
                    public void pv4ItZĂpv4ItZޒĂ() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdShow();
                        }
                    }
                });
                // Both paths attach the interaction listener that forwards dismiss, click and show
                // events. The non-bidding path then signals that the cache is loaded.
                if (biddingStarted && allianceAd != null) {
                    //单位分
                    String ecpm = splashAd.getECPM();
                    // The price is parsed as a double in RMB cents, so "150" bids 1.50 yuan. A
                    // null or non-numeric value is reported as a load error.
                    double price;
                    try {
                        price = Double.parseDouble(ecpm);
                    } catch (Exception e) {
                        onAdLoadError("", "invalid ecpm: " + ecpm);
                        return;
                    }
                    // The token is the current time in milliseconds as text.
                    // SaallianceBiddingNotice wraps allianceAd, and the cached ad argument is
                    // null.
                    biddingListener.onC2SBiddingResultWithCache(
                            ATBiddingResult.success(price, System.currentTimeMillis() + "",
                                    new SaallianceBiddingNotice(allianceAd), ATAdConst.CURRENCY.RMB_CENT), null);
                } else {
                    //广告已经缓存
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            } else { //广告数据为空
                // Code and message both come from AdError2.AD_LIST_EMPTY.
                onAdLoadError(AdError2.AD_LIST_EMPTY.getErrorCode(),
                        AdError2.AD_LIST_EMPTY.getErrorMsg());
            }
        }

        // 加载超时
        @Override
        public void HATDArĆHATDArƃĆ() {
            onAdLoadError(AdError2.AD_LOAD_TIMEOUT.getErrorCode(),
                    AdError2.AD_LOAD_TIMEOUT.getErrorMsg());
        }

        @Override
        public void a0BA9sāa0BA9sতā(int code, String message) {
            // The numeric SDK code is converted to a string for the mediation error API.
            onAdLoadError(String.valueOf(code), message);
        }
    }
}
