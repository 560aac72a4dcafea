/*
 * Adapts an ATInterstitial to the project's full-screen ad interface. The constructor creates the
 * SDK ad and registers one listener that turns each SDK callback into a call on the
 * FullVideoAdTracker given to setListener. The listener also keeps the inherited loaded flag in
 * step: true after a load succeeds, false after a load fails or an ad is shown. load() starts the
 * SDK request. Each show variant records the scene id or activity and then calls show(), which
 * checks the flag and the activity before displaying. onInterstitialAdShow fills the shared adInfo
 * passed to the tracker, while getCurrentAdInfo builds a separate snapshot from the SDK's top
 * ready ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.fullscreen.FullScreenAdAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FullVideoAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;

public class ToponFullScreenAdapter extends BaseFullScreenAd implements FullScreenAdAdapter {

    /**
     * Created once in the constructor and set to null by destroy.
     */
    private ATInterstitial interstitialAd;
    /**
     * Prefix used on every debug log line of this adapter.
     */
    private String logTag = "topon[full] ===>";
    /**
     * Stays null until setListener is called; every callback checks it, so events that arrive
     * before then are dropped.
     */
    private FullVideoAdTracker listener;
    /**
     * Holds the show id of the last click that had a new id. It starts as null, so clicks on show
     * ids A, A, B report false, true, false.
     */
    private String lastShowId;


    public ToponFullScreenAdapter(Activity activity, String rewardId, String sceneId) {
        // The rewardId is passed both to the base class and to the SDK as the placement for the
        // interstitial.
        super(activity, rewardId, HZAdType.FULL_VIDEO.indexOf(), sceneId);

        this.interstitialAd = new ATInterstitial(activity, rewardId);
        // Registered once, before any load, so the callbacks for every later load and show go
        // through this single listener.
        this.interstitialAd.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onInterstitialAdClicked]");

                // A click on the same show id as the previous click reports true
                if (!TextUtils.isEmpty(entity.getShowId())) {
                    if (entity.getShowId().equals(lastShowId)) {
                        if (listener != null) {
                            listener.onVisibilityChanged(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onVisibilityChanged(false);
                        }
                        // Updated only when the id changes, so further clicks on the same show
                        // keep reporting true.
                        lastShowId = entity.getShowId();
                    }
                } else {
                    // A null or empty show id always reports false and leaves lastShowId
                    // unchanged.
                    if (listener != null) {
                        listener.onVisibilityChanged(false);
                    }
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onInterstitialAdClose]");
                if (listener != null) {
                    // Closing is always reported with 0L.
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtil.debug4(logTag, "[onInterstitialAdLoadFail]");
                // Clearing the flag makes show() reject until a later load succeeds.
                loaded = false;
                loaded = false;
                if (listener != null) {
                    // The SDK error's code, description, platform code and platform message are
                    // copied into an AdError2 and reported through onPlayError.
                    listener.onPlayError(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.debug4(logTag, "[onInterstitialAdLoaded]");
                // The flag is set before notifying, so a tracker that calls show() from
                // onVideoPrepared passes the loaded check.
                loaded = true;
                if (listener != null) {
                    listener.onVideoPrepared();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onInterstitialAdShow]");
                LogUtil.debug4(logTag, "[onInterstitialAdShow]showId:" + entity.getShowId());
                // Cleared on display, so the same ad cannot pass show() or isLoaded() again
                // without another load.
                loaded = false;
                loaded = false;
                if (listener != null) {
                    // The shared adInfo is filled only when a tracker is set; otherwise it keeps
                    // its earlier values.
                    adInfo.setEcpm(String.valueOf(entity.getEcpm()));
                    adInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                    adInfo.setShowId(entity.getShowId());
                    adInfo.setAdSourceId(entity.getAdsourceId());
                    adInfo.setAdSourceIndex(entity.getAdsourceIndex());
                    adInfo.setSegmentName(entity.getCustomRule());
                    // 1 for a non-header-bidding source, 2 for header bidding
                    int type = entity.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                    adInfo.setPriceType(type);
                    // The extra map is optional. A missing map or key gives a null request id and
                    // an expiry of 0.
                    if (entity.getExtInfoMap() != null) {
                        try {
                            if (entity.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (entity.getExtInfoMap().get("expireTimestamp") != null) {
                                // If either cast throws, the catch prints the trace, and the
                                // fields already set before the failure keep their values.
                                adInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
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
                    adInfo.setSegmentId(entity.getSegmentId());
                    adInfo.setABTestId(entity.getABTestId());
                    // The tracker receives the same adInfo object it was handed in setListener.
                    listener.onAdShown(adInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onInterstitialAdVideoEnd]");
                if (listener != null) {
                    listener.onPlayEnd();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtil.debug4(logTag, "[onInterstitialAdVideoError] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                if (listener != null) {
                    listener.onVideoError(new AdError2(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                LogUtil.debug4(logTag, "[onInterstitialAdVideoStart]");
                if (listener != null) {
                    // The start of video playback is reported to the tracker through
                    // onRewardVerified.
                    listener.onRewardVerified();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                // Only logged; nothing is forwarded to the tracker.
                LogUtil.debug4(logTag, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo network) {
                LogUtil.debug4(logTag, "[onDownloadConfirm]");
            }
        });
    }

    @Override
    public AdInfo2 getCurrentAdInfo() {
        // Returns null unless the interstitial exists, a status is returned, it is ready and a top
        // ad info is present.
        if (interstitialAd != null) {
            ATAdStatusInfo status = interstitialAd.checkAdStatus();
            if (status != null) {
                if (status.isReady()) {
                    ATAdInfo atTopAdInfo = status.getATTopAdInfo();
                    if (atTopAdInfo != null) {
                        // A new object is built on each call, so later changes to it do not touch
                        // the shared adInfo.
                        AdInfo2 info = new AdInfo2(placeId, adType);
                        info.setEcpm(String.valueOf(atTopAdInfo.getEcpm()));
                        info.setNetworkPlacementId(atTopAdInfo.getNetworkPlacementId());
                        info.setNetworkType(NetworkTypeMapper.toNetworkType(atTopAdInfo.getNetworkFirmId()));
                        info.setShowId(atTopAdInfo.getShowId());
                        info.setAdSourceId(atTopAdInfo.getAdsourceId());
                        info.setAdSourceIndex(atTopAdInfo.getAdsourceIndex());
                        info.setSegmentName(atTopAdInfo.getCustomRule());
                        if (atTopAdInfo.getExtInfoMap() != null) {
                            try {
                                if (atTopAdInfo.getExtInfoMap().get("request_id") != null) {
                                    info.setRequestId((String) atTopAdInfo.getExtInfoMap().get("request_id"));
                                } else {
                                    info.setRequestId(null);
                                }
                                if (atTopAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                    info.setExpireTimestamp((Long) atTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                                } else {
                                    info.setExpireTimestamp(0L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            info.setRequestId(null);
                            info.setExpireTimestamp(0L);
                        }
                        info.setSegmentId(atTopAdInfo.getSegmentId());
                        info.setABTestId(atTopAdInfo.getABTestId());
                        return info;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void showWithScene(String sceneId) {
        // The scene id is stored before showing, so onAdShown later delivers it inside adInfo.
        adInfo.setHzPlaceId(sceneId);
        show();
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first, then the ready flag, the SDK object and the tracker
        // are cleared.
        super.destroy();
        this.loaded = false;
        this.interstitialAd = null;
        this.listener = null;
    }

    @Override
    public void showWithActivity(Activity activity, String sceneId) {
        adInfo.setHzPlaceId(sceneId);
        // A weak reference lets the activity be collected while this adapter still exists.
        this.activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void setListener(FullVideoAdTracker listener) {
        this.listener = listener;
        // Expects a non-null listener. It hands over the shared adInfo, so the fields that
        // onInterstitialAdShow fills later are seen by the tracker.
        this.listener.setAdInfo(adInfo);
    }

    @Override
    public void show() {
        // The loaded check runs before the activity check. Each failure reports its own AdError2
        // constant through onVideoError and returns without calling the SDK.
        if (!loaded) {
            if (listener != null) {
                listener.onVideoError(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }
        // The activity must still be referenced, not destroyed and not finishing.
        if (this.activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (listener != null) {
                listener.onVideoError(AdError2.ACTIVITY_INVALID);
            }
            return;
        }
        interstitialAd.show(activityRef.get());
    }

    @Override
    public void show(Activity activity) {
        // Unlike showWithActivity, this leaves the scene id on adInfo as it was.
        this.activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public boolean isLoaded() {
        // Both this adapter's flag and the SDK's own readiness must be true, so an ad that has
        // been shown reports false even if the SDK still holds one.
        return loaded && interstitialAd.isAdReady();
    }

    @Override
    public void load() {
        // The outcome arrives later through onInterstitialAdLoaded or onInterstitialAdLoadFail.
        interstitialAd.load();
    }
}
