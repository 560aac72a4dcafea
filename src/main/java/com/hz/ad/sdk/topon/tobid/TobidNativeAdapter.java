/*
 * Loads feed ads from the SDK and hands them to the framework as TobidNativeAd objects.
 * loadCustomNetworkAd reads the app and slot ids and the requested size. It then initializes the
 * SDK on the main thread through TobidUtil and starts one request through the class-locked loadAd.
 * When the feed loads, AdListener wraps each returned data item. It then either reports each
 * wrapped ad as a priced bid, when startBiddingRequest set isC2SBidding, or passes the whole array
 * to mLoadListener. Failures in either mode go through onAdLoadError.
 */
package com.hz.ad.sdk.topon.tobid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TobidNativeAdapter extends CustomNativeAdapter {
    private static final String Tag = "TobidNativeAdapter";
    private Context context;
    private String placementId = "";
    private WMNativeAd nativeExpressAd;

    /**
     * Holds the wrapped ads of the latest successful load; it is cleared before each refill and by
     * destory.
     */
    private List<TobidNativeAd> nativeAdList = new ArrayList<>();
    String bidToken = "";
    private volatile boolean isC2SBidding = false;
    private ATBiddingListener biddingListener;
    private int width;
    private int height;

    // Serializes ad loading across adapter instances
    static synchronized void loadAd(TobidNativeAdapter adapter) {
        adapter.startLoadAdForNative();
    }

    @Override
    public void destory() {
        nativeAdList.clear();
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        this.context = context;
        String appId = ATInitMediation.getStringFromMap(serviceExtras, "app_id");
        placementId = ATInitMediation.getStringFromMap(serviceExtras, "slot_id");
        bidToken = ATInitMediation.getStringFromMap(serviceExtras, "payload");
        // Width and height come from the local extras, but only the width is sent with the
        // request.
        width = ATInitMediation.getIntFromMap(localExtras, "key_width");
        height = ATInitMediation.getIntFromMap(localExtras, "key_height");

        // Both ids must be non-empty; otherwise the error is reported immediately, before SDK
        // initialization.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Any Throwable from initialization or from starting the load becomes a load
                    // error with an empty code.
                    try {
                        TobidUtil.initSdk(context, appId);
                        TobidNativeAdapter.loadAd(TobidNativeAdapter.this);
                    } catch (Throwable throwable) {
                        onAdLoadError("", throwable.getMessage());
                    }
                }
            });
        } else {
            onAdLoadError("", "app_id、slot_id could not be null.");
        }
    }

    private void startLoadAdForNative() {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("ad_key_width", width);
        // The height option is fixed at 0 whatever key_height held. The request asks for 1 ad with
        // this option map and the token from HzParameter.loadToken().
        options.put("ad_key_height", 0);

        WMNativeAdRequest nativeExpressAdRequest = new WMNativeAdRequest(placementId, HzParameter.loadToken(), 1, options);
        nativeExpressAd = new WMNativeAd(context, nativeExpressAdRequest);
        nativeExpressAd.loadAd(new AdListener());
    }


    public class AdListener implements WMNativeAd.NativeAdLoadListener {

        @Override
        public void onError(WindMillError marsError, String s) {
            onAdLoadError(String.valueOf(marsError.getErrorCode()), marsError.getMessage());
        }

        @Override
        public void onFeedAdLoad(String placement) {
            // The ads are read back from the loader rather than from the callback, so
            // nativeExpressAd must still be set when this runs.
            List<WMNativeAdData> streamAdViewList = nativeExpressAd.getNativeADDataList();
            // A null or empty result is reported as a load error.
            if (streamAdViewList == null || streamAdViewList.isEmpty()) {
                onAdLoadError("", "ad list is empty.");
                return;
            }

            nativeAdList.clear();
            // Each wrapper is built with the bidding flag. Its constructor already renders express
            // ads or copies their fields, and registers callbacks, so context must be an Activity.
            for (WMNativeAdData nativeExpressADView : streamAdViewList) {
                nativeAdList.add(new TobidNativeAd(context, nativeExpressADView, isC2SBidding));
            }

            TobidNativeAd[] resultList = new TobidNativeAd[nativeAdList.size()];
            // The array is sized to the list, so toArray fills and returns that same array.
            TobidNativeAd[] result = nativeAdList.toArray(resultList);
            if(isC2SBidding&&nativeExpressAd!=null) {
                // One bid result is sent per wrapped ad, with that ad as the cached object. The
                // price starts at "10" and takes the eCPM of the last cached entry matching the
                // placement, so all ads of one load share one price. Example: a match at "42" with
                // two ads gives two bids of 42.0 RMB cents.
                for (TobidNativeAd nativeAd : nativeAdList) {
                    String ecpm = "10";
                    if(nativeExpressAd.checkValidAdCaches()!=null&&!nativeExpressAd.checkValidAdCaches().isEmpty()){
                        for(AdInfo adInfo :nativeExpressAd.checkValidAdCaches()){
                            if (adInfo.getPlacementId().equals(placement)){
                                ecpm = adInfo.geteCPM();
                            }
                        }
                    }
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(ecpm), System.currentTimeMillis()+"", new TobidBiddingNotice(null), ATAdConst.CURRENCY.RMB_CENT), nativeAd);
                }
                return;
            }
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded(result);
            }
        }
    }

    public void onAdLoadError(String code, String message) {
        // In bidding mode only the message reaches the bidding listener, as a failed bid.
        // Otherwise the code and message go to mLoadListener if it is set.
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The listener and flag are set before the shared load path runs, so its outcomes become
        // bid results. Nothing here clears the flag.
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras,ATBidRequestInfoListener atBidRequestInfoListener) {
        // Only logs under the network name; the listener is not called.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkName() {
        return "Tobid";
    }

    @Override
    public String getNetworkSDKVersion() {
        return WindMillAd.getVersion();
    }

}
