/*
 * Connects a mediation framework's custom banner slot to the WindMill SDK banner view, for both
 * plain loads and client-side (C2S) bids. A load reads the app id, slot id and banner size from
 * the extras, initialises the SDK, then builds a WMBannerView and requests an ad; the inner
 * listener sends the results back. The isC2SBidding flag decides whether success and failure go to
 * the bidding listener or to the load listener. The view made by the load is later returned by
 * getBannerView and released by destory.
 */
package com.hz.ad.sdk.topon.tobid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.hz.lib.xutil.display.DensityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class TobidBannerAdapter extends CustomBannerAdapter {

    String bidToken = "";
    private static final String Tag = "TobidBannerAdapter";
    private WMBannerView wmBannerView;
    private Context context;
    private ATBiddingListener biddingListener;
    /**
     * Set by startBiddingRequest and never cleared in this class, so once a bid has started, every
     * later callback on this adapter is treated as a bid; volatile because SDK callbacks may read
     * it on another thread.
     */
    private volatile boolean isC2SBidding = false;
    private String placementId = "";
    /**
     * Banner size in dp from the local extras, converted to pixels only when the request is built.
     */
    private int width, height;

    public class AdListener implements WMBannerAdListener {

        AdListener() {}

        @Override
        public void onAdLoadError(WindMillError windMillError, String s) {
            // The error code becomes a string for the shared error path; the second callback
            // argument is dropped.
            TobidBannerAdapter.this.onAdLoadError(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
        }

        @Override
        public void onAdLoadSuccess(String placementId) {
            if (isC2SBidding && wmBannerView != null) {
                // Default price used when no cached ad matches the placement
                String price = "10";
                if (wmBannerView.checkValidAdCaches() != null && !wmBannerView.checkValidAdCaches().isEmpty()) {
                    // Every cached AdInfo whose placement matches overwrites price, so the last
                    // match wins; for example, cached eCPMs of 12 and then 15 for this placement
                    // give 15.
                    for (AdInfo adInfo : wmBannerView.checkValidAdCaches()) {
                        if (adInfo.getPlacementId().equals(placementId)) {
                            price = adInfo.geteCPM();
                        }
                    }
                }
                // The price string is parsed as a double in RMB cents, the current time in
                // milliseconds serves as the bid id, and the notice object keeps the view for
                // later win or loss calls.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(price), System.currentTimeMillis()
                        + "", new TobidBiddingNotice(wmBannerView), ATAdConst.CURRENCY.RMB_CENT), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdAutoRefreshed(AdInfo adInfo) {
            // Each auto-refreshed creative is reported as a new banner show.
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
            Log.e(Tag, "onAdAutoRefreshFail: " + windMillError.getErrorCode() + " " + windMillError.getMessage());
        }

        @Override
        public void onAdShown(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }
    }


    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // Kept because startLoadAdForBanner builds the view from this context.
        this.context = context;
        String appID = ATInitMediation.getStringFromMap(serviceExtras, "app_id");
        placementId = ATInitMediation.getStringFromMap(serviceExtras, "slot_id");
        bidToken = ATInitMediation.getStringFromMap(serviceExtras, "payload");

        width = ATInitMediation.getIntFromMap(localExtras, "key_width");
        height = ATInitMediation.getIntFromMap(localExtras, "key_height");

        // Missing ids fail before the SDK is touched, through onAdLoadError, so either the bid
        // listener or the load listener hears of it.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", "app_id、slot_id could not be null.");
            return;
        }

        // Anything thrown during init or load, including a ClassCastException when the context is
        // not an Activity, is turned into a load error.
        try {
            TobidUtil.initSdk(context, appID);
            loadAd(this);
        } catch (Throwable e) {
            onAdLoadError("", e.getMessage());
        }
    }

    public void onAdLoadError(String code, String message) {
        // Failures go to the listener matching the current mode; with no listener set they are
        // silently dropped.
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        // Must be set before loading, since the load and its callbacks read it to choose where
        // results go.
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);

        // Returns at once; the bid outcome arrives later through biddingListener.
        return true;
    }

    @Override
    public String getNetworkSDKVersion() {
        return WindMillAd.getVersion();
    }

    @Override
    public String getNetworkName() {
        return "Tobid";
    }

    /**
     * Static and synchronized, so banner creation is serialized across all adapter instances.
     */
    static synchronized void loadAd(TobidBannerAdapter adapter) {
        adapter.startLoadAdForBanner();
    }

    private void startLoadAdForBanner() {
        // The context must be an Activity for this cast; a new view replaces any earlier one held
        // by this adapter.
        wmBannerView = new WMBannerView((Activity) context);
        wmBannerView.setAutoAnimation(true);
        wmBannerView.setAdListener(new AdListener());

        Map<String, Object> options = new HashMap<>();
        // The SDK takes the size under its own option keys, after dip2px conversion from dp.
        options.put("ad_key_width", DensityUtils.dip2px(context, width));
        options.put("ad_key_height", DensityUtils.dip2px(context, height));

        WMBannerAdRequest wmBannerAdRequest = new WMBannerAdRequest(placementId, HzParameter.loadToken(), options);
        wmBannerView.loadAd(wmBannerAdRequest);
    }

    @Override
    public View getBannerView() {
        return wmBannerView;
    }

    @Override
    public void destory() {
        // The null check makes repeat calls harmless; clearing the field makes isAdReady false and
        // getBannerView return null afterwards.
        if (wmBannerView != null) {
            wmBannerView.destroy();
            wmBannerView = null;
        }
    }

    @Override
    public boolean isAdReady() {
        return wmBannerView != null && wmBannerView.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> jsonObject, Map<String, Object> jsonObject1, ATBidRequestInfoListener atBidRequestInfoListener) {
        // Only logs; the listener is never called.
        Log.e(getNetworkName(), "not support");
    }
}
