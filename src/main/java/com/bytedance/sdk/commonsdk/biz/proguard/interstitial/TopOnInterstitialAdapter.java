/*
 * Adapts a com.anythink ATInterstitial to the BaseFullScreenAd contract. The constructor creates
 * the SDK object and installs two hooks. A custom native renderer copies creative material into
 * adInfo and builds the view. A listener turns SDK callbacks into the ready and loaded flags and
 * into calls on the tracker. The tracker, registered through setAdListener, only receives events
 * once it is set and before destroy clears it. Every show entry point stores the activity weakly
 * and funnels into show(), which checks readiness and then activity liveness. getHost reads the
 * SDK's top cached ad into a fresh AdInfo2 without touching the adapter's state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.SplashAdShower;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.InterstitialAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial2.InterstitialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;

/**
 * Wraps ATInterstitial as a full-screen ad. ready and loaded become true on a load callback,
 * and false on show or load failure.
 */
public class TopOnInterstitialAdapter extends BaseFullScreenAd implements SplashAdShower {

    /**
     * Prefix passed to every debug log call in this class.
     */
    private String logTag = "topon[interstitial] ===>";

    /**
     * Created in the constructor and set to null by destroy.
     */
    private ATInterstitial atInterstitial;
    /**
     * Null until setAdListener runs and again after destroy, so every callback checks it before
     * use.
     */
    private InterstitialAdTracker adTracker;
    /**
     * Show id of the most recent click whose id differed from the one before, starting as null;
     * the click callback compares against it to spot repeat clicks.
     */
    private String lastShowId;

    public TopOnInterstitialAdapter(Activity activity, String adPlatform, String adUnitId) {
        super(activity, adPlatform, HZAdType.INTERSTITIAL.indexOf(), adUnitId);
        atInterstitial = new ATInterstitial(activity, adPlatform);
        atInterstitial.setNativeAdCustomRender(new ATNativeAdCustomRender() {
            @Override
            public View getMediationViewFromNativeAd(ATNativeAdInfo nativeAdInfo, ATAdInfo atAdInfo) {
                // The renderer marks adInfo as self-rendered even when the material is missing;
                // text, icon and app info are copied only when the SDK supplies material.
                if (adInfo != null) {
                    adInfo.setSelfRender(true);
                    IATThirdPartyMaterial adMaterial = nativeAdInfo.getAdMaterial();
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
                // The mediation view is built against whatever activity activityRef currently
                // holds, that is, the one most recently passed to a show call.
                return InterstitialManager.createMediationView(activityRef.get(), nativeAdInfo, atAdInfo, true);
            }
        });
        atInterstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                LogUtil.debug4(logTag, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                LogUtil.debug4(logTag, "[onDownloadConfirm]");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                LogUtil.debug4(logTag, "[onInterstitialAdVideoStart]");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                LogUtil.debug4(logTag, "[onInterstitialAdVideoEnd]");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtil.debug4(logTag, "[onInterstitialAdVideoError]");
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                LogUtil.debug4(logTag, "[onInterstitialAdClicked]");
                // Reports false for the first click on a given non-empty show id and records it,
                // then true for later clicks with the same id. For example, ids a, a, b give
                // false, true, false. An empty id always reports false and leaves lastShowId
                // unchanged.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        if (adTracker != null) {
                            adTracker.onResult(true);
                        }
                    } else {
                        if (adTracker != null) {
                            adTracker.onResult(false);
                        }
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    if (adTracker != null) {
                        adTracker.onResult(false);
                    }
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                LogUtil.debug4(logTag, "[onInterstitialAdClose]");
                if (adTracker != null) {
                    adTracker.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Platform code and message are concatenated with no separator. The tracker then
                // receives an AdError2 built from all four error fields.
                LogUtil.debug4(logTag, "[onInterstitialAdLoadFail]" + adError.getPlatformCode() + adError.getPlatformMSG());
                ready = false;
                loaded = false;
                if (adTracker != null) {
                    adTracker.onAdLoadFailed(new AdError2(adError.getCode(),
                            adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.debug4(logTag, "[onInterstitialAdLoaded]");
                // Setting both flags lets show() and isLoaded() pass their local check.
                ready = true;
                loaded = true;
                if (adTracker != null) {
                    adTracker.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtil.debug4(logTag, "[onInterstitialAdShow]");
                // A shown ad is used up, so show() rejects further calls until the next load
                // callback sets ready again.
                ready = false;
                loaded = false;
                if (adTracker != null) {
                    // adInfo is filled from the shown ad only when a tracker is registered;
                    // without one, it keeps its earlier values.
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setSegmentName(atAdInfo.getCustomRule());
                    // An isHeaderBiddingAdsource() value of 0 gives priceType 1, and any other
                    // value, such as 1, gives 2.
                    int priceType = atAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                    adInfo.setPriceType(priceType);
                    // request_id is cast to String and expireTimestamp to Long. A wrong type
                    // throws inside the try block and is only printed. Fields set before the
                    // failure stay set, and the later one keeps its previous value. Absent keys or
                    // a null map give a null request id and timestamp 0.
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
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
                    adInfo.setSegmentId(atAdInfo.getSegmentId());
                    adInfo.setABTestId(atAdInfo.getABTestId());
                    // The tracker is handed adInfo only after every field above has been written.
                    adTracker.onAdRendered(adInfo);
                }
            }
        });
    }

    @Override
    public AdInfo2 getHost() {
        if (atInterstitial != null) {
            // The SDK status is logged as JSON, or as the text null, before it is inspected.
            ATAdStatusInfo statusInfo = atInterstitial.checkAdStatus();
            LogUtil.debug4(logTag, "[getCacheTopAdInfo] statusInfo缓存第一条：" + (statusInfo == null ? "null" : JsonUtils.toJSONString(statusInfo)));
            if (statusInfo != null) {
                // Returns a result only when the SDK reports a ready cache with a top ad. In every
                // other case, including after destroy, the method returns null.
                if (statusInfo.isReady()) {
                    ATAdInfo atInfo = statusInfo.getATTopAdInfo();
                    if (atInfo != null) {
                        // A new AdInfo2 keyed by placeId and adType is built on each call, so
                        // callers never see the adapter's own adInfo. Unlike the show callback, it
                        // sets no price type.
                        AdInfo2 cacheMaxAdInfo = new AdInfo2(placeId, adType);
                        cacheMaxAdInfo.setEcpm(String.valueOf(atInfo.getEcpm()));
                        cacheMaxAdInfo.setNetworkPlacementId(atInfo.getNetworkPlacementId());
                        cacheMaxAdInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atInfo.getNetworkFirmId()));
                        cacheMaxAdInfo.setShowId(atInfo.getShowId());
                        cacheMaxAdInfo.setAdSourceId(atInfo.getAdsourceId());
                        cacheMaxAdInfo.setAdSourceIndex(atInfo.getAdsourceIndex());
                        cacheMaxAdInfo.setSegmentName(atInfo.getCustomRule());
                        if (atInfo.getExtInfoMap() != null) {
                            try {
                                if (atInfo.getExtInfoMap().get("request_id") != null) {
                                    cacheMaxAdInfo.setRequestId((String) atInfo.getExtInfoMap().get("request_id"));
                                } else {
                                    cacheMaxAdInfo.setRequestId(null);
                                }
                                if (atInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                    cacheMaxAdInfo.setExpireTimestamp((Long) atInfo.getExtInfoMap().get("expireTimestamp"));
                                } else {
                                    cacheMaxAdInfo.setExpireTimestamp(0L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cacheMaxAdInfo.setRequestId(null);
                            cacheMaxAdInfo.setExpireTimestamp(0L);
                        }
                        cacheMaxAdInfo.setSegmentId(atInfo.getSegmentId());
                        cacheMaxAdInfo.setABTestId(atInfo.getABTestId());
                        return cacheMaxAdInfo;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void setAdListener(InterstitialAdTracker tracker) {
        // tracker must be non-null because it is dereferenced right away. Callbacks that fire
        // before this point only log and update the flags.
        adTracker = tracker;
        tracker.setAdInfo(adInfo);
    }

    @Override
    public void loadAd(String hzPlaceId) {
        // Records the place id, then runs the readiness-gated show path; atInterstitial.load() is
        // not called here.
        adInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void destroy() {
        // Clearing ready makes show() report AD_OBJECT_INVALID and isLoaded() return false from
        // now on. Clearing adTracker makes any later callback skip its tracker calls.
        super.destroy();
        ready = false;
        atInterstitial = null;
        adTracker = null;
    }

    @Override
    public void showWithSlot(Activity activity, String hzPlacement) {
        adInfo.setHzPlaceId(hzPlacement);
        // A WeakReference keeps the adapter from holding the activity in memory; if the activity
        // is collected, show() reports ACTIVITY_INVALID.
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show() {
        // Readiness is checked before the activity. This also stops the call from reaching
        // atInterstitial after destroy has set it to null, because destroy clears ready.
        if (!ready) {
            if (adTracker != null) {
                adTracker.onAdError(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }
        // Rejects a missing reference, a reference whose activity has been cleared, or an activity
        // that is destroyed or finishing. Each case is reported to the tracker as ACTIVITY_INVALID
        // without calling the SDK.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (adTracker != null) {
                adTracker.onAdError(AdError2.ACTIVITY_INVALID);
            }
            return;
        }
        // Reached only after both checks pass; the SDK's show callback then clears the flags.
        atInterstitial.show(activityRef.get());
    }

    @Override
    public void show(Activity activity) {
        // Replaces any earlier activity so that both the show and the renderer use this one.
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public boolean isLoaded() {
        // Both the local flag and the SDK must agree. Short-circuiting on ready avoids touching
        // atInterstitial after destroy.
        return ready && atInterstitial.isAdReady();
    }

    @Override
    public void load() {
        // The result comes back asynchronously through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail, which set or clear the flags.
        atInterstitial.load();
    }
}
