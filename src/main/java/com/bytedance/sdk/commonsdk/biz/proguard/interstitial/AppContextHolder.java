/*
 * Wraps a native feed ad loader behind the FeedAd interface. The constructor builds one reusable
 * ATNativeAdView and an ATNative loader whose listener turns load outcomes into FeedAdCallback
 * calls. Call setCallback, and optionally setAdSize and setMaxHeight, before load, because the
 * listener reads callback and maxHeight only when the asynchronous result arrives. A successful
 * load passes the NativeAd, the shared view, the inherited adInfo and maxHeight to one
 * NativeFeedAdRenderer. getAdInfo separately polls the loader to build an AdInfo2 snapshot of the
 * top ready ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.content.Context;
import android.util.Size;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppContextHolder extends BaseFullScreenAd implements FeedAd {

    /**
     * Height cap handed to the renderer when a load completes; it stays 0 until setMaxHeight runs.
     */
    private int maxHeight;
    /**
     * Created once per instance and reused by every load, so a later load succeeds only after this
     * view is detached from any parent.
     */
    private final ATNativeAdView adView;
    private ATNative atNative;
    private Size size;
    private Context context;
    private FeedAdCallback callback;

    public AppContextHolder(Context context, String topOnID, String adID) {
        super(topOnID, HZAdType.FEED.indexOf(), adID);
        this.context = context;
        // Default request size of 360 by 120, passed to the loader as local extras; setAdSize
        // replaces this map.
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", 360);
        localParams.put("key_height", 120);
        size = new Size(360, 120);
        adView = new ATNativeAdView(context);
        atNative = new ATNative(context, topOnID, new ATNativeNetworkListener(){
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtil.debug4("TopOnFeedAd", "[onNativeAdLoadFail] " + adError.getPlatformMSG());
                // Copies the loader's general and platform-level codes and messages into AdError2;
                // callback is used without a null check, so it must be set before load.
                callback.onAdError(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }

            @Override
            public void onNativeAdLoaded() {
                LogUtil.debug4("TopOnFeedAd", "[onNativeAdLoaded] ");
                NativeAd nativeAd = atNative.getNativeAd();
                if (nativeAd != null) {
                    if (adView != null) {
                        // A view still attached somewhere, for example by a previous successful
                        // load, makes this load report an error instead of rendering.
                        if (adView.getParent() == null) {
                            // Clears children left from an earlier ad so the renderer starts from
                            // an empty view.
                            adView.removeAllViews();
                            List<AdViewContract> list = new ArrayList<>();
                            // On success the callback receives a list with exactly one element.
                            list.add(new NativeFeedAdRenderer(nativeAd, adView, adInfo, maxHeight));
                            callback.onAdLoaded(list);
                        } else {
                            callback.onAdError(new AdError2("", "anyThinkNativeAdView getParent is not empty", "", ""));
                        }
                    } else {
                        callback.onAdError(new AdError2("", "anyThinkNativeAdView  is null ", "", ""));
                    }
                } else {
                    callback.onAdError(new AdError2("", "nativeAd is null", "", ""));
                }
            }
        });
        atNative.setLocalExtra(localParams);
    }

    @Override
    public AdInfo2 getAdInfo() {
        if (atNative != null) {
            ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
            // The result is null unless the loader reports a ready ad and exposes its top ad info.
            if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
                ATAdInfo topAdInfo = atAdStatusInfo.getATTopAdInfo();
                if (topAdInfo != null) {
                    AdInfo2 adInfo = new AdInfo2(placeId, adType);
                    adInfo.setEcpm(String.valueOf(topAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(topAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(topAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(topAdInfo.getShowId());
                    adInfo.setAdSourceId(topAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(topAdInfo.getAdsourceIndex());
                    adInfo.setSegmentName(topAdInfo.getCustomRule());
                    if (topAdInfo.getExtInfoMap() != null) {
                        // The String and Long casts may throw; the exception is printed, and any
                        // field not yet set keeps its AdInfo2 default.
                        try {
                            if (topAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) topAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }

                            // A missing request_id maps to null and a missing expireTimestamp to
                            // 0L.
                            if (topAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) topAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }
                    adInfo.setSegmentId(topAdInfo.getSegmentId());
                    adInfo.setABTestId(topAdInfo.getABTestId());
                    return adInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void setMinHeight(int minHeight) {
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // Only loads whose result arrives after this call see the new value, because it is read in
        // onNativeAdLoaded.
        this.maxHeight = maxHeight;
    }

    @Override
    public void setAdSize(int width, int height) {
        // A fresh map replaces any earlier width and height extras rather than merging with them.
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", width);
        localParams.put("key_height", height);
        atNative.setLocalExtra(localParams);
        size = new Size(width, height);
        atNative.setLocalExtra(localParams);
    }

    @Override
    public void setCallback(FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void load() {
        // Returns at once; the outcome arrives later through the listener set up in the
        // constructor.
        atNative.makeAdRequest();
    }
}
