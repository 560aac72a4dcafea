/*
 * Lets the AnyThink mediation layer load and later show a WindMill splash ad, either as a plain
 * load or as a C2S bid. loadCustomNetworkAd validates the ids, then on the main thread runs
 * TobidUtil.initSdk and the static loadAd, which builds a WMSplashAd with an AdListener and only
 * loads it. Unlike the rewarded adapter, readiness is tracked by the isLoaded flag, which
 * AdListener sets on success and startLoadAdForSplash resets. show calls showAd into the container
 * passed by mediation only when that flag is set.
 */
package com.hz.ad.sdk.topon.tobid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.Map;

public class TobidSplashAdapter extends CustomSplashAdapter {

    private static final String Tag = "TobidSplashAdapter";

    private WMSplashAd wmSplash;

    private Context context;

    String bidToken = "";
    /**
     * Set only by startBiddingRequest and never cleared; it decides whether load results go to
     * biddingListener or mLoadListener.
     */
    private volatile boolean isC2SBidding = false;
    private ATBiddingListener biddingListener;
    private String placementId = "";
    /**
     * False from the start of each load until onSplashAdSuccessLoad; together with wmSplash it is
     * the whole readiness test.
     */
    private volatile boolean isLoaded = false;

    /**
     * Synchronized on the class, so load starts are serialized across all instances.
     */
    synchronized static void loadAd(TobidSplashAdapter adapter) {
        adapter.startLoadAdForSplash();
    }

    private void startLoadAdForSplash() {
        WMSplashAdRequest request2 = new WMSplashAdRequest(placementId,
                HzParameter.loadToken(), null);
        // Reset before the new ad is built, so a success from an earlier request cannot mark this
        // one ready.
        isLoaded = false;
        // The cast requires an Activity context; a ClassCastException is caught by the Runnable in
        // loadCustomNetworkAd. loadAdOnly fetches without displaying; display happens in show.
        wmSplash = new WMSplashAd((Activity) context, request2, new AdListener());
        wmSplash.loadAdOnly();
    }

    @Override
    public void destory() {
        // isLoaded is not reset here, but nulling wmSplash is enough to make isAdReady false.
        if (wmSplash != null) {
            wmSplash.destroy();
            wmSplash = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceiceExtras, Map<String, Object> localExtras) {
        this.context = context;
        // Splash uses "app_id" and "slot_id", not the rewarded adapter's "appId" and "posId".
        final String appId = ATInitMediation.getStringFromMap(serviceiceExtras, "app_id");
        placementId = ATInitMediation.getStringFromMap(serviceiceExtras, "slot_id");
        bidToken = ATInitMediation.getStringFromMap(serviceiceExtras, "payload");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", "app_id、slot_id could not be null.");
            return;
        }
        // Init and load run on the main thread; any Throwable is reported as a load error with its
        // message.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TobidUtil.initSdk(context, appId);
                    TobidSplashAdapter.loadAd(TobidSplashAdapter.this);
                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }
            }
        });
    }

    /**
     * Same routing as the rewarded adapter: a failed bid in C2S mode, otherwise the load listener.
     * A null listener drops the failure.
     */
    public void onAdLoadError(String code, String message) {
        if (isC2SBidding) {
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
    public boolean isAdReady() {
        return wmSplash != null && isLoaded;
    }


    @Override
    public void show(Activity activity, ViewGroup container) {
        try {
            // When the ad is not ready, nothing is shown and no listener is told. An exception
            // from showAd is printed and swallowed.
            if (isAdReady()) {
                wmSplash.showAd(container);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceiceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Listener and flag are set before loading, so the callbacks of that load see bidding
        // mode.
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceiceExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceiceExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        // Header-bidding request info is not supported; the listener is never called.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkSDKVersion() {
        return WindMillAd.getVersion();
    }

    //Network Name
    @Override
    public String getNetworkName() {
        return "Tobid";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    public class AdListener implements WMSplashAdListener {

        @Override
        public void onSplashAdSuccessLoad(String placementId) {
            // Set first so that isAdReady is already true when either listener reacts to the
            // success.
            isLoaded = true;
            if (isC2SBidding && wmSplash != null) {
                // Kept when the cache list is null, empty or has no entry for this placement id;
                // with several matches the last one wins.
                String ecpm = "10";
                if (wmSplash.checkValidAdCaches() != null && !wmSplash.checkValidAdCaches().isEmpty()) {
                    for (AdInfo adInfo : wmSplash.checkValidAdCaches()) {
                        if (adInfo.getPlacementId().equals(placementId)) {
                            ecpm = adInfo.geteCPM();
                        }
                    }
                }
                // The price is parsed as a double in RMB cents, and the current time in
                // milliseconds serves as the bid id.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(ecpm), System.currentTimeMillis() + "", new TobidBiddingNotice(null), ATAdConst.CURRENCY.RMB_CENT), null);
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onSplashAdSuccessPresent(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        @Override
        public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
            // Goes through onAdLoadError so bidding mode picks the channel.
            onAdLoadError(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
        }

        @Override
        public void onSplashAdClicked(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        @Override
        public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
            // Reported as a dismissal whatever the eye-ad argument holds.
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }
    }

}
