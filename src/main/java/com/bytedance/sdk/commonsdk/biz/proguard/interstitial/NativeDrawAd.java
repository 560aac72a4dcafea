/*
 * Adapts a loaded native ad to the draw-ad contract. The constructor registers close and event
 * listeners on the native ad, show renders the ad into the supplied view, and getAdInfo refreshes
 * the shared AdInfo2 record from the ad material. That one AdInfo2 instance is written by
 * impression events, show, getAdInfo and reportError, and setCallback also passes it to the
 * DrawVideoAdWrapper. Listener events reach the caller only after setCallback has been called;
 * before that they are only logged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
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
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawVideoAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.NativeDrawAdContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.AdStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.DrawVideoAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.R;

public class NativeDrawAd implements NativeDrawAdContract {
    private String logTag = "TopOnNativeDrawAd[draw ad] ===>";
    NativeAd nativeAd;
    ATNativeAdView adView;
    /**
     * Stays null until setCallback runs, so every listener and show checks it before forwarding
     * anything.
     */
    DrawVideoAdWrapper callback;
    private AdInfo2 adInfo;

    public NativeDrawAd(NativeAd nativeAd, ATNativeAdView adView, AdInfo2 adInfo) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adInfo = adInfo;
        // A close-button click on the rendered ad is forwarded as onAdClose.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                if (callback != null) {
                    callback.onAdClose();
                }
                LogUtil.debug4(logTag, "[onAdCloseButtonClick] ");
            }
        });
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                LogUtil.debug4(logTag, "[onDeeplinkCallback] ");
            }

            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onAdImpressed] ");
                // Each impression overwrites the placement fields with the values of the ad
                // actually shown; the eCPM is stored in its string form.
                adInfo.setEcpm(String.valueOf(entity.getEcpm()));
                adInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                adInfo.setNetworkFirmId(entity.getNetworkFirmId());
                adInfo.setShowId(entity.getShowId());
                adInfo.setAdSourceId(entity.getAdsourceId());
                adInfo.setAdSourceIndex(entity.getAdsourceIndex());
                adInfo.setSegmentName(entity.getCustomRule());
                // Express ads are rendered by the network, so the self-render flag is the inverse
                // of isNativeExpress.
                adInfo.setSelfRender(!nativeAd.isNativeExpress());
                // When the extra-info map is absent, request id and expire timestamp are reset to
                // null and 0, so values from an earlier impression do not carry over.
                if (entity.getExtInfoMap() != null) {
                    try {
                        if (entity.getExtInfoMap().get("request_id") != null) {
                            adInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                        } else {
                            adInfo.setRequestId(null);
                        }
                        if (entity.getExtInfoMap().get("expireTimestamp") != null) {
                            // The value must be a Long; any other type makes the cast throw, the
                            // catch prints the trace, and any field not yet set in this block
                            // keeps its previous value.
                            adInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
                        } else {
                            adInfo.setExpireTimestamp((long) 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    adInfo.setRequestId(null);
                    adInfo.setExpireTimestamp((long) 0);
                }
                adInfo.setSegmentId(entity.getSegmentId());
                adInfo.setABTestId(entity.getABTestId());
                if (callback != null) {
                    // The listener receives the same adInfo object that was just updated above.
                    callback.onAdShow(adInfo);
                }
            }

            // Belongs to this listener instance and holds the show id of the most recent click
            // that had a non-empty id.
            private String lastShowId;

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onAdClick] ");
                // A click on the same show id as the previous click is reported as a repeat (true)
                if (!TextUtils.isEmpty(entity.getShowId())) {
                    // Trace: a click on show "A" reports false and stores "A", a second click on
                    // "A" reports true, and a click on "B" reports false and replaces the stored
                    // id. An empty id always reports false and leaves the stored id unchanged.
                    if (entity.getShowId().equals(lastShowId)) {
                        if (callback != null) {
                            callback.onFocusChanged(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFocusChanged(false);
                        }
                        lastShowId = entity.getShowId();
                    }
                } else {
                    if (callback != null) {
                        callback.onFocusChanged(false);
                    }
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
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                LogUtil.debug4(logTag, "[onAdVideoProgress] ");
            }
        });
    }

    @Override
    public void reportError(String codeId) {
        if (adInfo != null) {
            adInfo.setHzPlaceId(codeId);
        }
    }

    @Override
    public void show(Activity act) {
        if (nativeAd != null) {
            try {
                // For self-render ads, bindAdMaterial fills the view and prepare then
                // receives it. For express ads it reaches prepare as created.
                ATNativePrepareExInfo clickViewList = new ATNativePrepareExInfo();
                // Express ads draw their own content, so the container gets no custom view.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(adView, null);
                } else {
                    if (adInfo != null) {
                        // Copies the material's text, icon and interaction type into adInfo before
                        // rendering; app info is stored only when present.
                        adInfo.setSelfRender(true);
                        IATThirdPartyMaterial adMaterial = nativeAd.getAdMaterial();
                        if (adMaterial != null) {
                            adInfo.setInteractionType(adMaterial.getNativeAdInteractionType());
                            adInfo.setActionText(adMaterial.getCallToActionText());
                            adInfo.setTitle(adMaterial.getTitle());
                            adInfo.setDesc(adMaterial.getDescriptionText());
                            adInfo.setIconUrl(adMaterial.getIconImageUrl());
                            if (adMaterial.getAdAppInfo() != null) {
                                adInfo.setAppSixInfo(adMaterial.getAdAppInfo().toString());
                            }
                        }
                    }
                    // Inflated with a null parent; bindAdMaterial fills it and the filled view
                    // becomes the custom content of the container.
                    View mDislikeView = LayoutInflater.from(adView.getContext()).inflate(R.layout.full_ad_item, null);
                    NativeMaterialBinder.bindAdMaterial(adView.getContext(), nativeAd.getAdMaterial(), mDislikeView, clickViewList, 0, null);
                    nativeAd.renderAdContainer(adView, mDislikeView);
                }
                // The view is made visible before prepare attaches click handling.
                adView.setVisibility(View.VISIBLE);
                nativeAd.prepare(adView, clickViewList);
                if (callback != null) {
                    // The size is always reported as 0 by 0 here.
                    callback.onSizeChanged(0.0F, 0.0F);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(new AdError2("0", e.getLocalizedMessage()));
                }
            }
        }
    }

    @Override
    public void destroy() {
        // The nativeAd field is not cleared afterwards, so a second call runs both steps again.
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd.clear(adView);
        }
    }

    @Override
    public AdInfo2 getAdInfo() {
        // Re-reads the material on every call. Unlike show, this does not check adInfo for null.
        // The network type comes from the native ad's own info, not from the last impression.
        if (nativeAd != null) {
            IATThirdPartyMaterial adMaterial = nativeAd.getAdMaterial();
            if (adMaterial != null) {
                adInfo.setTitle(adMaterial.getTitle());
                adInfo.setDesc(adMaterial.getDescriptionText());
                adInfo.setIconUrl(adMaterial.getIconImageUrl());
                adInfo.setActionText(adMaterial.getCallToActionText());
            }
            adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(nativeAd.getAdInfo().getNetworkFirmId()));
        }
        return adInfo;
    }

    @Override
    public void setCallback(DrawVideoAdListener mInteractionListener) {
        // Each call builds a new wrapper, so an earlier listener stops receiving events.
        callback = new DrawVideoAdWrapper(mInteractionListener);
        callback.setAdInfo(adInfo);
    }

    @Override
    public void setAdStateListener(AdStateListener mAdStateListener) {

    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public View getAdView() {
        return adView;
    }


}
