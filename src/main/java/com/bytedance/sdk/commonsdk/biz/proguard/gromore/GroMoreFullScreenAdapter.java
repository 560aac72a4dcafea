/*
 * Wraps a mediation SDK interstitial-full ad behind the app's full-screen ad interface, and passes
 * SDK load and show events on to a FullVideoAdTracker. load either requests an ad at once or, if
 * the SDK config is not fetched yet, registers a config callback that requests it later. A
 * successful load sets the ready and loaded flags from the base class, and show checks them before
 * handing a live activity to the SDK. Showing, a show failure and a load failure all clear the
 * flags again. destroy releases the SDK ad and drops the tracker.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.fullscreen.FullScreenAdAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FullVideoAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GroMoreFullScreenAdapter extends BaseFullScreenAd implements FullScreenAdAdapter {
    /**
     * Created in the constructor and set to null by destroy; the other methods call it without a
     * null check, so they expect destroy not to have run.
     */
    private GMInterstitialFullAd fullAd;

    /**
     * Each callback checks this for null, so events that fire before setListener or after destroy
     * are dropped.
     */
    private FullVideoAdTracker listener;
    /**
     * Raw constructor value, read only when the ad slot is built.
     */
    private int orientation;

    private String logTag = "gromore[full] ===>";

    /**
     * The show listener is attached once here, so it serves every load made through this instance;
     * the base class gets the full-video type index.
     */
    public GroMoreFullScreenAdapter(Activity activity, String codeId, String posId, int isPortrait) {
        super(activity, codeId, HZAdType.FULL_VIDEO.indexOf(), posId);
        orientation = isPortrait;
        fullAd = new GMInterstitialFullAd(activity, codeId);
        fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {

            @Override
            public void onInterstitialFullShow() {
                LogUtil.debug4(logTag, "[onInterstitialFullShow]");
                LogUtil.debug4(logTag, "getAdNetworkPlatformName==>" + fullAd.getShowEcpm().getAdNetworkPlatformName() +
                        "\n" + "getAdNetworkPlatformId==>" + fullAd.getShowEcpm().getAdNetworkPlatformId());
                // Clearing both flags means a shown ad cannot be shown again; show fails until a
                // new load completes.
                ready = false;
                loaded = false;
                if (listener != null) {
                    // Price example: getPreEcpm "1500" parses to 1500.0, and dividing by 100
                    // stores "15.0". adInfo is filled only when a tracker is set.
                    adInfo.setEcpm(Double.parseDouble(fullAd.getShowEcpm().getPreEcpm()) / 100 + "");
                    adInfo.setNetworkPlacementId(fullAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(fullAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(fullAd.getShowEcpm().getRequestId());
                    listener.onAdShown(adInfo);
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                LogUtil.debug4(logTag, "[onInterstitialFullShowFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (listener != null) {
                    // The SDK code and the third-party code are turned into strings, the same way
                    // as on a load failure.
                    listener.onPlayError(
                            new AdError2(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage)
                    );
                }
            }

            @Override
            public void onInterstitialFullClick() {
                LogUtil.debug4(logTag, "[onInterstitialFullClick]");
                if (listener != null) {
                    listener.onVisibilityChanged(false);
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                LogUtil.debug4(logTag, "[onInterstitialFullClosed]");
                if (listener != null) {
                    // 0 is passed on every close.
                    listener.onAdClosed(0);
                }
            }

            @Override
            public void onAdLeftApplication() {
                LogUtil.debug4(logTag, "[onAdLeftApplication]");
            }

            @Override
            public void onAdOpened() {
                LogUtil.debug4(logTag, "[onAdOpened]");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtil.debug4(logTag, "[onRewardVerify]");
                if (listener != null) {
                    // The RewardItem contents are not read; the tracker always gets 0.
                    listener.onRewardEarned(0);
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtil.debug4(logTag, "[onVideoComplete]");
                if (listener != null) {
                    listener.onPlayEnd();
                }
            }

            @Override
            public void onVideoError() {
                LogUtil.debug4(logTag, "[onVideoError]");
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.debug4(logTag, "[onSkippedVideo]");
                if (listener != null) {
                    listener.onAdSkipped();
                }
            }
        });
    }


    /**
     * Kept as a field so destroy unregisters the same instance that load registered.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtil.debug4(logTag, "[load ad 在config 回调中加载广告]");
            // Runs once the SDK has fetched its config, so a load asked for before then is carried
            // out here.
            requestAd();
        }
    };

    /**
     * Builds a slot and starts a load. The result arrives later through the callback below, not as
     * a return value.
     */
    private void requestAd() {
        Map<String, String> customData = new HashMap<>();
        customData.put("gdt", "gdt custom data");
        GMAdSlotInterstitialFull fullScreenVideoAdSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f).setUserID("user123").setCustomData(customData).setRewardName("金币").setRewardAmount(3)
                .setOrientation(orientation == 0 ? 1 : 2)
                .build();

        // A new load callback is created for each request.
        fullAd.loadAd(fullScreenVideoAdSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                LogUtil.debug4(logTag, "[onInterstitialFullLoadFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (listener != null) {
                    listener.onPlayError(
                            new AdError2(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage)
                    );
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                LogUtil.debug4(logTag, "[onInterstitialFullAdLoad]");
                // Both flags are set before the tracker is notified, so a tracker that calls show
                // from onVideoPrepared finds the ad ready.
                loaded = true;
                ready = true;
                if (listener != null) {
                    listener.onVideoPrepared();
                }
            }

            @Override
            public void onInterstitialFullCached() {
                LogUtil.debug4(logTag, "[onInterstitialFullCached]");
            }
        });
    }

    @Override
    public AdInfo2 getBestEcpmInfo() {
        if (fullAd != null && fullAd.isReady()) {
            GMAdEcpmInfo gmAdEcpmInfo = fullAd.getBestEcpm();
            if (gmAdEcpmInfo != null) {
                AdInfo2 ad2Info = new AdInfo2(placeId, adType);
                ad2Info.setEcpm(Double.parseDouble(gmAdEcpmInfo.getPreEcpm()) / 100 + "");
                ad2Info.setNetworkPlacementId(gmAdEcpmInfo.getAdNetworkRitId());
                ad2Info.setNetworkType(NetworkTypeMapper.fromName(gmAdEcpmInfo.getAdNetworkPlatformName()));
                ad2Info.setRequestId(gmAdEcpmInfo.getRequestId());
                return ad2Info;
            }
        }
        return null;
    }

    @Override
    public void showWithId(String placeId) {
        // Records the placement id, then shows with the activity stored by an earlier call.
        adInfo.setHzPlaceId(placeId);
        show();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The config callback, the SDK ad and the listener are released here. A repeated call
        // does nothing further.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (fullAd == null) return;
        ready = false;
        fullAd.destroy();
        fullAd = null;
        listener = null;
    }

    @Override
    public void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {//配置拉取成功,直接进行广告加载
            LogUtil.debug4(logTag, "[load ad 当前config配置存在，直接加载广告]");
            requestAd();
        } else {
            LogUtil.debug4(logTag, "[load ad 当前config配置不存在，正在请求config配置....]");
            //注册配置加载回调,在config 配置加载完成的时候进行广告再次加載
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showWithActivity(Activity activity, String placeId) {
        adInfo.setHzPlaceId(placeId);
        // Held weakly, so the adapter does not keep a closed screen in memory.
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show() {
        // If ready is false, the tracker gets AD_OBJECT_INVALID and the SDK is not called.
        if (ready) {
            // Each condition guards the next get(). A missing, destroyed or finishing activity
            // reports ACTIVITY_INVALID and skips the show.
            if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                if (listener != null) {
                    listener.onVideoError(AdError2.ACTIVITY_INVALID);
                }
                return;
            }
            // The flags are not cleared here; they are cleared later in onInterstitialFullShow or
            // onInterstitialFullShowFail.
            fullAd.showAd(activityRef.get());
        } else {
            if (listener != null) {
                listener.onVideoError(AdError2.AD_OBJECT_INVALID);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public boolean isLoaded() {
        // Needs both the local flag and the SDK's own readiness, so an ad the SDK no longer
        // considers ready reports false even while ready is still true.
        return ready && fullAd.isReady();
    }

    @Override
    public void setListener(FullVideoAdTracker listener) {
        // Replaces any earlier tracker; passing null stops all forwarding.
        this.listener = listener;
    }
}
