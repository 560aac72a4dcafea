/*
 * Wraps an ATSplashAd so a SplashAdTracker can load and show splash ads, and turns the ad's
 * listener events into tracker calls. A caller sets the tracker, then calls load2 (or render),
 * which reaches load and then splashAd.loadAd. The listener's onAdLoaded marks the adapter ready,
 * and show checks that flag and the stored activity before calling splashAd.show. The inherited
 * ready, loaded, adInfo and activityRef fields are shared between the public methods and the
 * listener callbacks, and lastShowId is kept across clicks. getHost builds a separate AdInfo2
 * snapshot of the top ready ad without touching adInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.SplashAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Splash adapter around ATSplashAd. The ready and loaded flags are cleared on load failure, on
 * show and by destroy, and callbacks run only while a tracker is set.
 */
public class ToponSplashAdapter extends BaseFullScreenAd implements AdRenderer {

    /**
     * Created in the constructor and set to null by destroy, so load, render, load2, setExtras and
     * a show that passes the ready check all need it non-null and must not run after destroy.
     */
    private ATSplashAd splashAd;

    private String logTag = "topon[splash] ===>";

    /**
     * Read by every listener callback at event time, so a tracker set after construction still
     * receives later events, and events arriving while it is null are dropped.
     */
    private SplashAdTracker callback;

    /**
     * Show id of the last click counted as a first click; onAdClick compares against it to tell a
     * repeat click on the same impression from a new one.
     */
    private String lastShowId;

    @Override
    public void setCallback(SplashAdTracker callback) {
        // The argument must not be null, since setAdInfo is called on it on the next line.
        this.callback = callback;
        this.callback.setAdInfo(adInfo);
    }

    @Override
    public AdInfo2 getHost() {
        // Returns null when the ad was destroyed, when checkAdStatus reports nothing ready, or
        // when there is no top ad info; otherwise a new AdInfo2 is filled from the ready ad.
        if (splashAd != null) {
            ATAdStatusInfo mADStatusInfo = splashAd.checkAdStatus();
            if (mADStatusInfo != null && mADStatusInfo.isReady()) {
                ATAdInfo atAdInfo = mADStatusInfo.getATTopAdInfo();
                if (atAdInfo != null) {
                    AdInfo2 adInfo = new AdInfo2(placeId, adType);
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setSegmentName(atAdInfo.getCustomRule());
                    if (atAdInfo.getExtInfoMap() != null) {
                        // A cast that fails on request_id throws before expireTimestamp is read,
                        // so both are left unset and the exception is only printed.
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
                    return adInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void load2(Activity activity, ViewGroup adContainer, String adSlotID) {
        adInfo.setHzPlaceId(adSlotID);
        // show needs this weak reference; render alone does not set it, and the weak reference
        // means a destroyed activity is seen as null instead of being kept alive.
        activityRef = new WeakReference<>(activity);
        render(adContainer, adSlotID);
    }

    @Override
    public void render(ViewGroup adContainer, String adSlotID) {
        adInfo.setHzPlaceId(adSlotID);
        load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing ready lets show and isLoaded return before they reach the splashAd that is
        // nulled next, because both test ready first.
        ready = false;
        splashAd = null;
        callback = null;
    }

    @Override
    public void show(ViewGroup adContainer) {
        // A show without a finished load is reported through onAdLoaded with an error code, not
        // through onAdFailed.
        if (!ready) {
            if (callback != null) {
                callback.onAdLoaded(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
            // Dropping ready here means a later show reports AD_OBJECT_INVALID until a new load
            // succeeds.
            ready = false;
            if (callback != null) {
                callback.onAdLoaded(AdError2.ACTIVITY_INVALID);
            }
            return;
        }

        splashAd.show(activityRef.get(), adContainer);
    }

    public ToponSplashAdapter(Activity activity, String networkPlacementId, String placeId) {
        super(activity, networkPlacementId, HZAdType.SPLASH.indexOf(), placeId);
        // The anonymous listener reads the adapter's fields whenever an event arrives; 5000 is
        // passed to ATSplashAd as its timeout argument, where the four-argument constructor passes
        // 10000 and an ad source id.
        splashAd = new ATSplashAd(activity, networkPlacementId, new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }

            @Override
            public void onAdLoaded(boolean p0) {
                Logger2.debug4(logTag, "[onAdLoaded] isTimeout:" + p0);
                // p0 is logged as isTimeout; only a false value with a tracker present sets loaded
                // and ready, so a load finishing before setCallback leaves the adapter not ready,
                // and onEnabledChanged always receives false here.
                if (!p0) {
                    if (callback != null) {
                        loaded = true;
                        ready = true;
                        callback.onEnabledChanged(p0);
                    }
                }
            }

            /** 广告加载超时 */
            @Override
            public void onAdLoadTimeout() {
                Logger2.debug4(logTag, "[onAdLoadTimeout]");
                // Only ready is cleared on a timeout; loaded keeps its earlier value, unlike
                // onNoAdError which clears both.
                ready = false;
                if (callback != null) {
                    callback.onAdFailed(AdError2.AD_LOAD_TIMEOUT);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger2.debug4(logTag, "[onNoAdError] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                ready = false;
                loaded = false;
                if (callback != null) {
                    // The SDK error is copied field by field into an AdError2 so the tracker never
                    // sees the SDK type.
                    callback.onAdFailed(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onAdShow]");
                // Both flags drop as soon as the ad is shown, so the same load cannot be shown
                // twice and isLoaded turns false.
                ready = false;
                loaded = false;
                if (callback != null) {
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setSegmentName(atAdInfo.getCustomRule());

                    // isHeaderBiddingAdsource returning 0 gives price type 1 and any other value
                    // gives 2; for example a return of 1 stores price type 2.
                    int priceType = atAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                    adInfo.setPriceType(priceType);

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
                    // The tracker is told only after adInfo holds the shown ad's data, so it can
                    // read ecpm and show id at once.
                    callback.onSlotReady(adInfo);
                }
            }

            /** 取消广告展示 */
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Logger2.debug4(logTag, "[onAdDismiss]");
                if (callback != null) {
                    // Dismissal is reported to the tracker through onStart.
                    callback.onStart();
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onAdClick]");
                // The first click on an impression reports false and records its show id, and
                // later clicks with that id report true; clicks with show ids a, a, b report
                // false, true, false. An empty show id always reports false and leaves lastShowId
                // alone.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        }, 5000);

        // Passes a 1080 by 1920 size and enables click confirmation through the ad's local extra
        // map before any load.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", 1080);
        localExtra.put("key_height", 1920);
        localExtra.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExtra);
    }

    public ToponSplashAdapter(Activity activity, String networkPlacementId, String placeId, String adsourceId) {
        super(activity, networkPlacementId, HZAdType.SPLASH.indexOf(), placeId);
        // Same listener as the three-argument constructor apart from onAdShow, with 10000 and
        // adsourceId passed to ATSplashAd.
        splashAd = new ATSplashAd(activity, networkPlacementId, new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }

            @Override
            public void onAdLoaded(boolean p0) {
                Logger2.debug4(logTag, "[onAdLoaded] isTimeout:" + p0);
                // As in the other constructor, loaded and ready are set only when the load did not
                // time out and a tracker is present.
                if (!p0) {
                    if (callback != null) {
                        loaded = true;
                        ready = true;
                        callback.onEnabledChanged(p0);
                    }
                }
            }

            /** 广告加载超时 */
            @Override
            public void onAdLoadTimeout() {
                Logger2.debug4(logTag, "[onAdLoadTimeout]");
                // Timeouts clear ready but leave loaded untouched.
                ready = false;
                if (callback != null) {
                    callback.onAdFailed(AdError2.AD_LOAD_TIMEOUT);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger2.debug4(logTag, "[onNoAdError] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                ready = false;
                loaded = false;
                if (callback != null) {
                    callback.onAdFailed(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onAdShow]");
                // Clearing both flags on show stops the same load from being shown again.
                ready = false;
                loaded = false;
                if (callback != null) {
                    // Only ecpm, network placement id, network type and show id are copied here,
                    // so the other adInfo fields keep whatever they held before.
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setShowId(atAdInfo.getShowId());

                    callback.onSlotReady(adInfo);
                }
            }

            /** 取消广告展示 */
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Logger2.debug4(logTag, "[onAdDismiss]");
                // Dismissal reaches the tracker as onStart here as well.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Logger2.debug4(logTag, "[onAdClick]");
                // Same click rule as the other constructor: a repeat show id reports true, a new
                // or empty one reports false, and only a non-empty new id replaces lastShowId.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        }, 10000, adsourceId);

        // Same size and click-confirmation extras as the three-argument constructor.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", 1080);
        localExtra.put("key_height", 1920);
        localExtra.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExtra);
    }

    @Override
    public void setExtras(Map<String, Object> extras) {
        // The caller's map is passed straight to the ad; the constructor's size and confirmation
        // entries are not added to it here.
        splashAd.setLocalExtra(extras);
    }

    @Override
    public boolean isLoaded() {
        // Both the adapter flag and the SDK must agree, and ready is tested first so a destroyed
        // adapter returns false without touching splashAd.
        return ready && splashAd.isAdReady();
    }

    @Override
    public void load() {
        // Flags are only set later by the listener, so the adapter is not ready when this returns.
        splashAd.loadAd();
    }
}
