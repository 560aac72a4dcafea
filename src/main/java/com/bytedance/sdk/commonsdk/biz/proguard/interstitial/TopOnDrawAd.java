/*
 * Adapts an ATNative native-ad loader to the DrawAd interface by delivering each loaded ad as a
 * NativeDrawAd. The constructor builds one ATNativeAdView and the ATNative with screen-sized local
 * extras, then attaches a load listener and a per-source status listener. load() starts a request,
 * and the result reaches the DrawAdListener as a one-item list or as an AdError2. createAdInfo()
 * separately snapshots the top ready ad into an AdInfo2. The load listener calls the callback
 * without a null check, so setLoadCallback must run before load().
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAd;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.NativeDrawAdContract;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.PirateAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.type.HZAdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopOnDrawAd extends BaseFullScreenAd implements DrawAd {

    private String logTag = "topon[draw] ===>";
    private ATNative atNative;
    /**
     * One view is created per instance and handed to every NativeDrawAd this object produces, so a
     * later load can only reuse it once it is detached.
     */
    private final ATNativeAdView adView;

    private DrawAdListener callback;

    /**
     * Stays null until setAdListener supplies a listener; every source-status event checks it
     * first and is dropped while it is null.
     */
    private PirateAdHost adSourceListener;

    public TopOnDrawAd(Context context, String unitId, String bmsId) {
        super(unitId, HZAdType.DRAW.indexOf(), bmsId);
        // Default size extras use the display's pixel size, e.g. a 1080x2340 screen gives
        // key_width 1080 and key_height 2340; the other two keys take the same fixed values that
        // setViewSize passes.
        Map<String, Object> networkInfoMap = new HashMap<>();
        networkInfoMap.put("key_width", context.getResources().getDisplayMetrics().widthPixels);
        networkInfoMap.put("key_height", context.getResources().getDisplayMetrics().heightPixels);
        networkInfoMap.put("tt_image_height", 0);
        networkInfoMap.put("gdtad_height", -2);
        adView = new ATNativeAdView(context);
        atNative = new ATNative(context, unitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(AdError error) {
                Logger2.debug4("com.hz.ad.sdk.topon.TopOnDrawAd", "[onNativeAdLoadFail] " + error.getPlatformMSG());
                // Copies the SDK error into AdError2 in the order code, description, platform
                // code, platform message, which is the same conversion the per-source failure
                // events use.
                callback.onError(new AdError2(error.getCode(), error.getDesc(), error.getPlatformCode(), error.getPlatformMSG()));
            }

            @Override
            public void onNativeAdLoaded() {
                Logger2.debug4("com.hz.ad.sdk.topon.TopOnDrawAd", "[onNativeAdLoaded] ");
                // Reads the ad that this load produced; a null result is reported as the "nativeAd
                // is null" error instead of a list.
                NativeAd atNativeAd = atNative.getNativeAd();
                if (atNativeAd != null) {
                    if (null != adView) {
                        // A view still attached to a parent, for example one a caller is still
                        // showing from an earlier ad, is not reused, and the load is reported as
                        // an error.
                        if (adView.getParent() == null) {
                            // Clears children left over from any earlier render before the view is
                            // wrapped again.
                            adView.removeAllViews();
                            List<NativeDrawAdContract> contractList = new ArrayList<>();
                            // Passes the base class's adInfo as it stands when the load completes,
                            // so the NativeDrawAd carries that snapshot.
                            NativeDrawAd nativeMrec = new NativeDrawAd(atNativeAd, adView, adInfo);
                            contractList.add(nativeMrec);
                            callback.onDrawAdsLoaded(contractList);
                        } else {
                            callback.onError(new AdError2("", "anyThinkNativeAdView getParent is not empty", "", ""));
                        }
                    } else {
                        callback.onError(new AdError2("", "anyThinkNativeAdView  is null ", "", ""));
                    }
                } else {
                    callback.onError(new AdError2("", "nativeAd is null", "", ""));
                }
            }
        });
        // Set before any request, so the first makeAdRequest already sees the screen-size extras.
        atNative.setLocalExtra(networkInfoMap);
        // Each per-source event goes to a fixed PirateAdHost method: attempt to onShow, bidding attempt
        // to onClose, bidding fail to onPrepare, bidding filled to onError, load fail to onStart,
        // load filled to onDismiss. Receivers must read the events by this pairing.
        atNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    // TopOnDrawAd.this.adInfo is qualified because the callback parameter of the
                    // same name shadows the inherited field; the tracking info combines both.
                    adSourceListener.onShow(AdInfoConverter.buildTrackingInfo(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onClose(AdInfoConverter.buildTrackingInfo(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdError2 adError2 = new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    adSourceListener.onPrepare(AdInfoConverter.buildTrackingInfo(TopOnDrawAd.this.adInfo, adInfo), adError2);
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onError(AdInfoConverter.buildTrackingInfo(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdError2 adError2 = new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    adSourceListener.onStart(AdInfoConverter.buildTrackingInfo(TopOnDrawAd.this.adInfo, adInfo), adError2);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onDismiss(AdInfoConverter.buildTrackingInfo(TopOnDrawAd.this.adInfo, adInfo));
                }
            }
        });
    }

    @Override
    public AdInfo2 createAdInfo() {
        if (atNative != null) {
            ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
            if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
                ATAdInfo atNativeAdInfo = atAdStatusInfo.getATTopAdInfo();
                if (atNativeAdInfo != null) {
                    AdInfo2 tempAdInfo = new AdInfo2(placeId, adType);
                    tempAdInfo.setHzPlaceId(hzPlaceId);
                    // The eCPM is stored as text, e.g. 1.5 becomes "1.5".
                    tempAdInfo.setEcpm(String.valueOf(atNativeAdInfo.getEcpm()));
                    tempAdInfo.setNetworkPlacementId(atNativeAdInfo.getNetworkPlacementId());
                    // The network type is derived from the firm id through NetworkTypeMapper,
                    // while the raw firm id is also kept on the next line.
                    tempAdInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atNativeAdInfo.getNetworkFirmId()));
                    tempAdInfo.setNetworkFirmId(atNativeAdInfo.getNetworkFirmId());
                    tempAdInfo.setShowId(atNativeAdInfo.getShowId());
                    tempAdInfo.setAdSourceId(atNativeAdInfo.getAdsourceId());
                    tempAdInfo.setAdSourceIndex(atNativeAdInfo.getAdsourceIndex());
                    tempAdInfo.setSegmentName(atNativeAdInfo.getCustomRule());
                    if (null != atNativeAdInfo.getExtInfoMap()) {
                        // A request_id that is not a String, or an expireTimestamp that is not a
                        // Long, throws a cast exception here; it is printed and the remaining ext
                        // fields in this block are skipped, but the segment and A/B ids below are
                        // still set.
                        try {
                            if (null != atNativeAdInfo.getExtInfoMap().get("request_id")) {
                                tempAdInfo.setRequestId((String) atNativeAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                // A missing key is written as an explicit default: null request id
                                // here and 0 expire timestamp below, the same as when the map is
                                // absent.
                                tempAdInfo.setRequestId(null);
                            }
                            if (null != atNativeAdInfo.getExtInfoMap().get("expireTimestamp")) {
                                tempAdInfo.setExpireTimestamp((Long) atNativeAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                tempAdInfo.setExpireTimestamp(0L);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        tempAdInfo.setRequestId(null);
                        tempAdInfo.setExpireTimestamp(0L);
                    }

                    tempAdInfo.setSegmentId(atNativeAdInfo.getSegmentId());
                    tempAdInfo.setABTestId(atNativeAdInfo.getABTestId());

                    return tempAdInfo;
                }
            }
        }

        // Reached when atNative is null, the status is null or not ready, or there is no top ad
        // info.
        return null;
    }

    @Override
    public void setAdListener(PirateAdHost listener) {
        // A null listener is ignored and the previous listener stays in place.
        if (listener != null) {
            this.adSourceListener = listener;
        }
    }

    @Override
    public void setViewSize(int width, int height) {
        // Builds a fresh map with the given size, replacing the screen-size extras from the
        // constructor rather than merging into them.
        Map<String, Object> networkInfoMap = new HashMap<>();
        networkInfoMap.put("key_width", width);
        networkInfoMap.put("key_height", height);
        networkInfoMap.put("tt_image_height", 0);
        networkInfoMap.put("gdtad_height", -2);
        atNative.setLocalExtra(networkInfoMap);
        atNative.setLocalExtra(networkInfoMap);
    }

    @Override
    public void setLoadCallback(DrawAdListener callback) {
        // Replaces any earlier callback, and the load listener reads this field when an event
        // fires, so the latest callback set receives the result.
        this.callback = callback;
    }

    @Override
    public void setTimeout(int timeOutInMills) {

    }

    @Override
    public void load() {
        // Only starts the request; success or failure comes back later through the
        // ATNativeNetworkListener registered in the constructor.
        atNative.makeAdRequest();
    }

}
