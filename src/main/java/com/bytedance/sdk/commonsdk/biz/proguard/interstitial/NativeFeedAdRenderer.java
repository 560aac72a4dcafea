/*
 * Shows one loaded native feed ad inside its container view and passes SDK events on to a
 * FeedAdPresenter. The constructor registers the close and event listeners, and bindListener
 * creates the presenter later, so events that arrive earlier are only logged. render fills the
 * container, either letting the SDK draw an express ad or inflating a layout and binding
 * self-rendered material, then prepares the view and reports success. The impression callback
 * refreshes the shared trackingInfo, forwards it to the presenter and, when render captured extra
 * params, reports them with price and source details. destroy releases the ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FeedAdPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOnSdk 广告展示类
 */
public class NativeFeedAdRenderer implements AdViewContract {
    /**
     * Tracking data handed to the presenter; render fills its creative fields, and each impression
     * overwrites its price, network and request fields.
     */
    private AdInfo2 trackingInfo;
    private String logTag = "TopOnNativeAd[feed ad] ===>";
    NativeAd nativeAd;
    ATNativeAdView adView;
    FeedAdPresenter presenter;
    /**
     * Show id of the last click reported as a first click, used to flag repeat clicks on the same
     * show.
     */
    private String lastShowId ;
    /**
     * Params supplied by the material binder during a self-rendered render. It is cleared at the
     * start of each render, so express ads leave it null and their impressions skip the stat
     * update.
     */
    private Map<String, Object> extraParams;

    private int position;
    /**
     * position is only passed on to the material binder for self-rendered ads.
     */
    public NativeFeedAdRenderer(NativeAd nativeAd, ATNativeAdView adView, AdInfo2 trackingInfo,
                                int position){
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.trackingInfo = trackingInfo;
        this.position = position;
        // Listeners are set here, before any presenter exists, so every handler checks presenter
        // for null.
        this.nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                if (presenter != null) {
                    presenter.onAdClose();
                }
                LogUtil.debug4(logTag, "[onAdCloseButtonClick] ");
            }
        });
        this.nativeAd.setNativeEventListener(new ATNativeEventExListener() {

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                LogUtil.debug4(logTag, "[onAdClick] ");
                // Example: a first click with show id A reports onAdClick(false) and stores A, and
                // another click with A then reports onAdClick(true). An empty show id always
                // reports false and leaves lastShowId unchanged.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        if (presenter != null) {
                            presenter.onAdClick(true);
                        }
                    } else {
                        //正常点击
                        if (presenter != null) {
                            presenter.onAdClick(false);
                        }
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    if (presenter != null) {
                        presenter.onAdClick(false);
                    }
                }
            }


            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                LogUtil.debug4(logTag, "[onAdImpressed] ");
                // The impression info replaces the values the tracking object held from loading.
                trackingInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                trackingInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                trackingInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                trackingInfo.setShowId(atAdInfo.getShowId());
                trackingInfo.setAdSourceId(atAdInfo.getAdsourceId());
                trackingInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                trackingInfo.setSegmentName(atAdInfo.getCustomRule());
                trackingInfo.setSelfRender(!nativeAd.isNativeExpress());//isSelfRender

                // Price type is 1 for a non-bidding source and 2 for any nonzero bidding flag.
                int priceType = 1;
                if(atAdInfo.isHeaderBiddingAdsource() != 0){
                    priceType = 2;
                }
                trackingInfo.setPriceType(priceType);

                // Same extra-map handling as AdInfoConverter.buildTrackingInfo: a missing map or
                // key gives null and 0, and a failed cast is caught, which leaves the remaining
                // fields as they were.
                if(atAdInfo.getExtInfoMap() != null){
                    try{
                        if(atAdInfo.getExtInfoMap().get("request_id") != null){
                            trackingInfo.setRequestId((String)atAdInfo.getExtInfoMap().get("request_id"));
                        }else {
                            trackingInfo.setRequestId(null);
                        }

                        if(atAdInfo.getExtInfoMap().get("expireTimestamp") != null){
                            trackingInfo.setExpireTimestamp((long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                        }else {
                            trackingInfo.setExpireTimestamp((long)0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    trackingInfo.setRequestId(null);
                    trackingInfo.setExpireTimestamp((long)0);
                }


                trackingInfo.setSegmentId(atAdInfo.getSegmentId());
                trackingInfo.setABTestId(atAdInfo.getABTestId());
                if (presenter != null) {
                    // The presenter's onAdLoaded is called at impression time, with the refreshed
                    // info.
                    presenter.onAdLoaded(trackingInfo);
                }


                if (extraParams != null) {
                    // Copies the binder's params so the added keys do not change extraParams; adp
                    // carries the action text set by render.
                    Map<String, Object> map = new HashMap<>(extraParams);
                    map.put("ecpm", trackingInfo.getEcpm());
                    map.put("adp", trackingInfo.getActionText());
                    map.put("adTogether", "TopOn");
                    map.put("adProviderKey", trackingInfo.getSegmentName());
                    map.put("adPatternType", "6");
                    AdStatReporter.updateFeedInfo(map);
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                LogUtil.debug4(logTag, "[onAdVideoStart] ");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                LogUtil.debug4(logTag, "[onAdVideoEnd] ");
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                LogUtil.debug4(logTag, "[onDeeplinkCallback] ");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                LogUtil.debug4(logTag, "[onAdVideoProgress] ");
            }
        });
    }

    @Override
    public void destroy() {
        if(nativeAd != null){
            // The ad is destroyed before it is cleared from the container. nativeAd is not nulled,
            // so a second destroy repeats both calls.
            nativeAd.destory();
            nativeAd.clear(adView);
        }
    }

    @Override
    public void bindListener(FeedAdListener listener) {
        // Each call replaces the presenter, so only the latest listener receives later events.
        presenter = new FeedAdPresenter(listener);
        presenter.setAdInfo(trackingInfo);
    }

    @Override
    public void render() {
        // Cleared first so that params from an earlier render cannot feed a later impression.
        extraParams = null;
        if ( nativeAd != null ) {
            ATNativePrepareExInfo extraInfo = null;
            try {
                // extraInfo is created before the branch, so express ads prepare with an empty one
                // and self-rendered ads with whatever the binder adds.
                extraInfo = new ATNativePrepareExInfo();
                if (nativeAd.isNativeExpress()) {
                    // Express ads are drawn by the SDK, so no custom view is passed.
                    nativeAd.renderAdContainer(adView, null);
                } else {

                    if (trackingInfo != null) {
                        // Material fields are copied only when both trackingInfo and material are
                        // non-null; the view below is still inflated and bound either way.
                        trackingInfo.setSelfRender(true);
                        // 自渲染首先要把需要的素材填充
                        IATThirdPartyMaterial material = nativeAd.getAdMaterial();
                        if (material != null) {
                            trackingInfo.setInteractionType(material.getNativeAdInteractionType());
                            trackingInfo.setActionText(material.getCallToActionText());
                            trackingInfo.setTitle(material.getTitle());
                            trackingInfo.setDesc(material.getDescriptionText());
                            trackingInfo.setIconUrl(material.getIconImageUrl());

                            if (material.getAdAppInfo() != null) {
                                trackingInfo.setAppSixInfo(material.getAdAppInfo().toString());
                            }
                        }
                    }

                    //render some sub view
                    View adImageView = LayoutInflater.from(adView.getContext()).inflate(R.layout.native_ad_item, null);
                    // The binder fills the inflated view and extraInfo, and may hand back params
                    // through the callback, which stores them for the impression report.
                    NativeMaterialBinder.bindAdMaterial(adView.getContext(), nativeAd.getAdMaterial(), adImageView, extraInfo, position,
                            new NativeMaterialBinder.ExtraParamsCallback() {
                                @Override
                                public void onExtraParams(Map<String, Object> params) {
                                    extraParams = params;
                                }
                            });
                    nativeAd.renderAdContainer(adView, adImageView);
                }
            }catch (Exception exception){
                exception.printStackTrace();
                if(presenter != null) {
                    // String.valueOf turns a null message into the text "null"; returning here
                    // skips prepare and the success report.
                    presenter.onAdError(new AdError2("", String.valueOf(exception.getMessage()), "", ""));
                }
                return;
            }

            // This step sits outside the try and runs only when filling the container succeeded;
            // a failure is reported through onAdError instead. onRenderSuccess is reported with
            // 0, 0.
            adView.setVisibility(View.VISIBLE);
            nativeAd.prepare(adView, extraInfo);
            if(presenter != null) {
                presenter.onRenderSuccess(0, 0);
            }
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }


    @Override
    public View getAdView() {
        return adView;
    }
}
