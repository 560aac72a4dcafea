/*
 * Adapts a GMRewardAd from the mediation SDK to the RewardAd interface. load() requests an ad at
 * once when the SDK config is present, or else waits for the config callback; either path ends in
 * loadAd(). The load callback sets ready and loaded, which show() needs before it displays the ad
 * in the activity held by activityRef. Show and playback events of the SDK are turned into
 * RewardAdListener calls, with eCPM details copied into adInfo. destroy() unregisters the config
 * callback and releases the SDK object and listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.RewardAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/*
 * 穿山甲激励视频
 */
public class RewardVideoAdapter extends BaseFullScreenAd implements RewardAd {

    /**
     * Optional; every callback checks it for null, so events before setRewardListener or after
     * destroy() are only logged.
     */
    private RewardAdListener listener;
    private String tag = "groomer[rewardVideo] ===>";
    /**
     * Created once in the constructor and set to null by destroy(), which is how a repeated
     * destroy() is detected.
     */
    private GMRewardAd rewardAd;

    /**
     * Zero asks the slot for portrait; any other value asks for landscape.
     */
    private int orientation;

    /**
     * The SDK ad object is built for hzPlaceId, not outerPlaceId, and gets its event listener
     * here, once per adapter.
     */
    public RewardVideoAdapter(Activity activity, String hzPlaceId, String outerPlaceId, int orientation) {
        super(activity, hzPlaceId, HZAdType.REWARD_VIDEO.indexOf(), outerPlaceId);
        this.orientation = orientation;
        rewardAd = new GMRewardAd(activity, hzPlaceId);
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            // Runs when the ad is shown: both flags are cleared so the same ad cannot be shown
            // twice, and the shown ad's eCPM details are passed on.
            @Override
            public void HATDArĆHATDArƃĆ() {
                LogUtil.debug4(tag, "[onRewardedAdShow]");
                LogUtil.debug4(tag, "getAdNetworkPlatformName==>" + rewardAd.getShowEcpm().getAdNetworkPlatformName()
                        +"\ngetAdNetworkPlatformId==>" +rewardAd.getShowEcpm().getAdNetworkPlatformId());
                ready = false;
                loaded = false;
                if (listener != null) {
                    // The pre-eCPM string is divided by 100, so "1250" becomes 12.5 and is stored
                    // as "12.5"; a value that is not a number throws from parseDouble.
                    adInfo.setEcpm(Double.parseDouble(rewardAd.getShowEcpm().getPreEcpm())/100 + "");
                    adInfo.setNetworkPlacementId(rewardAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(rewardAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(rewardAd.getShowEcpm().getRequestId());
                    listener.onAdInfoReady(adInfo);
                }
            }

            // Click event; the listener always gets false.
            @Override
            public void a0BA9sāa0BA9sতā() {
                LogUtil.debug4(tag, "[onRewardClick]");
                if (listener != null) listener.onAdClick(false);
            }

            // Close event; the listener always gets 0L.
            @Override
            public void EeKkXgĄEeKkXgϮĄ() {
                LogUtil.debug4(tag, "[onRewardedAdClosed]");
                if (listener != null) listener.onAdClose(0L);
            }

            @Override
            public void d6XrQĎd6XrQҵĎ() {
                LogUtil.debug4(tag, "[onVideoComplete]");
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void NJX34ďNJX34Ѧď() {
                LogUtil.debug4(tag, "[onVideoError]");
                if (listener != null) listener.onVideoError();
            }

            // Reward result: a verified item gives onRewardVerify(0L); an unverified item with
            // custom data gives an error. A null item, or one without custom data, produces no
            // listener call.
            @Override
            public void pv4ItZĂpv4ItZޒĂ(RewardItem rewardItem) {
                LogUtil.debug4(tag, "[onRewardVerify]");
                if (listener == null) return;
                if (rewardItem != null && rewardItem.rewardVerify()) {
                    listener.onRewardVerify(0L);
                }else if (rewardItem != null && rewardItem.getCustomData() != null) {
                    // Missing errorCode or errorMsg entries become empty strings, and the error
                    // always carries code "999".
                    Object errorcode = rewardItem.getCustomData().get("errorCode");
                    Object errorMsg = rewardItem.getCustomData().get("errorMsg");
                    listener.onAdError(new AdError2("999", "奖励验证失败",
                            errorcode == null ? "" : errorcode.toString(), errorMsg == null ? "" : errorMsg.toString()));
                }
            }

            // Skipping is only logged and does not reach the listener.
            @Override
            public void ZZvbyċZZvbyઝċ() {
                LogUtil.debug4(tag, "[onSkippedVideo]");
            }

            // Show failure: the flags are cleared as for a successful show, so a retry needs a new
            // load.
            @Override
            public void r1xziFćr1xziFɣć(AdError adError) {
                LogUtil.debug4(tag, "[onRewardedAdShowFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (listener != null) listener.onAdError(new AdError2(String.valueOf(adError.code), adError.message,
                        String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
            }
        });
    }

    @Override
    public AdInfo2 getAdResult() {
        // Returns null unless the SDK reports the ad ready and has a best eCPM, so callers must
        // check for null.
        if (rewardAd != null && rewardAd.isReady()) {
            GMAdEcpmInfo gmAdEcpmInfo = rewardAd.getBestEcpm();
            if (gmAdEcpmInfo != null) {
                // A new AdInfo2 is built each call; the shared adInfo used at show time is not
                // touched.
                AdInfo2 info = new AdInfo2(placeId, adType);
                info.setEcpm(Double.parseDouble(gmAdEcpmInfo.getPreEcpm())/100 + "");
                info.setNetworkPlacementId(gmAdEcpmInfo.getAdNetworkRitId());
                info.setNetworkType(NetworkTypeMapper.fromName(gmAdEcpmInfo.getAdNetworkPlatformName()));
                info.setRequestId(gmAdEcpmInfo.getRequestId());
                return info;
            }
        }
        return null;
    }

    /**
     * Stores the activity weakly, so the adapter does not keep it alive.
     */
    @Override
    public void show(Activity activity) {
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show() {
        // ready is checked before the activity, so an invalid ad object is reported even when no
        // activity was ever given.
        if (!ready) {
            if (listener != null) listener.onAdError(AdError2.AD_OBJECT_INVALID);
            return;
        }
        // The activity must still be reachable, not destroyed and not finishing.
        if (activityRef == null || activityRef.get() == null
                || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (listener != null) listener.onAdError(AdError2.ACTIVITY_INVALID);
            return;
        }
        rewardAd.showRewardAd(activityRef.get());
    }

    /**
     * Overrides the HZ place id in adInfo before showing, so the id reported at show time is
     * extra.
     */
    @Override
    public void showWithPlacement(Activity activity, String extra) {
        adInfo.setHzPlaceId(extra);
        activityRef = new WeakReference<>(activity);
        show();
    }

    /**
     * Shows with whatever activity an earlier call stored; with none, the listener gets
     * ACTIVITY_INVALID.
     */
    @Override
    public void setCustomData(String extra) {
        adInfo.setHzPlaceId(extra);
        show();
    }

    @Override
    public void setRewardListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calling load() again while the config is missing registers the same callback object again.
     */
    @Override
    public void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.debug4(tag, "[load ad 当前config配置存在，直接加载广告]");
            loadAd();
        }else {
            LogUtil.debug4(tag, "[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Kept in a field so destroy() can unregister the same instance that load() registered.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void a0BA9sāa0BA9sতā() {
            LogUtil.debug4(tag, "[load ad 在config 回调中加载广告]");
            loadAd();
        }
    };

    private void loadAd() {
        Map<String, String> customMediaExtraBundle = new HashMap<>();
        // Fixed per-network custom data keyed by network name, sent with every request.
        customMediaExtraBundle.put("pangle", "pangle media_extra");
        customMediaExtraBundle.put("gdt", "gdt custom data");
        customMediaExtraBundle.put("ks", "ks custom data");

        // The slot always starts muted at volume 0 and uses a fixed reward name, amount and user
        // id.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customMediaExtraBundle)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setUseSurfaceView(true)
                // 2 = landscape, 1 = portrait
                .setOrientation(orientation != 0 ? 2 : 1)
                .build();

        // Success sets the flags and calls onAdShow on the listener; failure clears them and
        // reports through onAdFail, not onAdError.
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void a0BA9sāa0BA9sতā() {
                LogUtil.debug4(tag, "[onRewardVideoAdLoad]");
                // Both flags are set here, so show() and isLoaded accept the loaded ad.
                ready = true;
                loaded = true;
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void pv4ItZĂpv4ItZޒĂ() {
                LogUtil.debug4(tag, "[onRewardVideoCached]");
            }

            @Override
            public void EeKkXgĄEeKkXgϮĄ(AdError adError) {
                LogUtil.debug4(tag, "[onRewardVideoLoadFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (listener != null) listener.onAdFail(new AdError2(String.valueOf(adError.code), adError.message,
                        String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
            }

        });
    }

    @Override
    public boolean isLoaded() {
        return ready && rewardAd.isReady();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first and always, even after an earlier destroy().
        super.destroy();
        // The config callback, the SDK object and the listener are released whatever the ready
        // flag holds; a repeated destroy only runs the base cleanup.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (rewardAd == null) return;
        ready = false;
        rewardAd.destroy();
        rewardAd = null;
        listener = null;
    }
}
