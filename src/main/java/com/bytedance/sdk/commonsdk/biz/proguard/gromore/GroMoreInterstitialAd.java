/*
 * Wraps a GroMore mediation interstitial-full ad behind BaseFullScreenAd and SplashAdShower, and
 * reports its events to an InterstitialAdTracker. The constructor creates the SDK ad and attaches
 * one listener that turns show events into tracker calls. load() requests the ad at once when the
 * mediation config is available; otherwise it registers configCallback, which makes the request
 * later. Only the load-success callback sets ready, and a finished or failed show clears it again.
 * So show() works only between a successful load and the next show, and destroy() ends the
 * object's use.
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
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.SplashAdShower;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.InterstitialAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GroMoreInterstitialAd extends BaseFullScreenAd implements SplashAdShower {
    /**
     * Set by setAdListener and cleared by destroy; every site that forwards an event checks it for
     * null first, so a missing tracker only silences events.
     */
    private InterstitialAdTracker callback;
    private String logTag ="gromore[interstitial] ===>";
    /**
     * Registered by load() only when the mediation config is not yet available, so the ad request
     * is put off until the config exists; destroy() unregisters it.
     */
    private GMSettingConfigCallback configCallback =new GMSettingConfigCallback(){
        // config 加载完成
        @Override
        public void a0BA9sāa0BA9sতā() {
            Logger2.debug4(logTag, "[load ad 在config 回调中加载广告]");
            loadFullAd();
        }
    };
    /**
     * Created in the constructor and set to null only by destroy(); isLoaded, show and the
     * listener use it without a null check, so they rely on running before destroy().
     */
    private GMInterstitialFullAd fullAd;

    public GroMoreInterstitialAd(Activity activity, String mFullScreenVideoId, String placeId) {
        super(activity, mFullScreenVideoId, HZAdType.INTERSTITIAL.indexOf(),placeId);
        fullAd = new GMInterstitialFullAd(activity,mFullScreenVideoId);
        // The listener is attached once, before any load, and reads the callback field when each
        // event arrives, so a tracker set later still receives events.
        fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void pv4ItZĂpv4ItZޒĂ() {
                Logger2.debug4(logTag, "[onAdOpened]");

            }

            @Override
            public void EeKkXgĄEeKkXgϮĄ() {
                Logger2.debug4(logTag, "[onInterstitialFullClick]");
                // Forwards onResult(false); no other place in this class calls onResult.
                if (callback!=null){
                    callback.onResult(false);
                }
            }

            @Override
            public void HATDArĆHATDArƃĆ() {
                Logger2.debug4(logTag, "[onInterstitialFullClosed]");
                // Forwards onAdClicked; no other place in this class calls onAdClicked.
                if (callback!=null){
                    callback.onAdClicked();
                }
            }

            @Override
            public void a0BA9sāa0BA9sতā() {
                Logger2.debug4(logTag, "[onAdLeftApplication]");
            }

            @Override
            public void sdE0CđsdE0Cමđ() {

            }

            @Override
            public void NJX34ďNJX34Ѧď() {
                if (callback!=null){
                    callback.onSkip();
                }
            }

            @Override
            public void SiZbĐSiZbۇĐ() {
                if (callback!=null){
                    callback.onAdStart();
                }
            }

            @Override
            public void ZZvbyċZZvbyઝċ(AdError adError) {
                Logger2.debug4(logTag, "[onInterstitialFullShowFail] code:" + adError.code
                        + "  msg:" + adError.message);
                // Clearing both flags makes a later show() report AD_OBJECT_INVALID until a new
                // load succeeds.
                ready = false;
                loaded =false;
                if (callback!=null){
                    callback.onShowError(new AdError2(String.valueOf(adError.code),
                            adError.message, String.valueOf(adError.thirdSdkErrorCode),
                            adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void r1xziFćr1xziFɣć() {
                Logger2.debug4(logTag, "[onInterstitialFullShow]");
                GMAdEcpmInfo showEcpm = fullAd.getShowEcpm();
                Logger2.debug4(logTag, "getAdNetworkPlatformName==>" + showEcpm.getAdNetworkPlatformName()
                        + "\ngetAdNetworkPlatformId==>" + showEcpm.getAdNetworkPlatformId());
                // After a show, show() refuses with AD_OBJECT_INVALID until the next successful
                // load, so each load backs one displayed ad.
                ready = false;
                loaded =false;
                if (callback!=null){
                    // adInfo is filled only when a tracker is set. Without one, it keeps
                    // whatever it held before.
                    adInfo.setEcpm(""+Double.parseDouble(fullAd.getShowEcpm().getPreEcpm())/100);
                    adInfo.setNetworkPlacementId(fullAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(fullAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(fullAd.getShowEcpm().getRequestId());
                    callback.onAdShowed(adInfo);
                }
            }

            @Override
            public void d6XrQĎd6XrQҵĎ(RewardItem rewardItem) {

            }
        });
    }
    /**
     * Builds a slot with fixed options and starts an asynchronous request; the result reaches this
     * object only through the load callback below. Both load() and configCallback call it.
     */
    private void loadFullAd(){
        Map<String, String> map = new HashMap<>();
        map.put("gdt", "gdt custom data");
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)//期望个性化模板广告view的size
                .setVolume(0.5f)
                .setUserID("user123")//用户id
                .setCustomData(map) //用户的自定义信息
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setOrientation(2)//设置期望的视频播放方向
                .build();
        fullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void EeKkXgĄEeKkXgϮĄ(AdError adError) {
                Logger2.debug4(logTag, "[onInterstitialFullLoadFail] code:" + adError.code + "  msg:" + adError.message);
                // A failure clears the flags even if an earlier load had succeeded, so isLoaded
                // and show treat the ad as gone.
                ready = false;
                loaded =false;
                if (callback!=null){
                    callback.onLoadError(new AdError2(String.valueOf(adError.code),
                            adError.message, String.valueOf(adError.thirdSdkErrorCode),
                            adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void pv4ItZĂpv4ItZޒĂ() {
                Logger2.debug4(logTag, "[onInterstitialFullCached]");
            }

            @Override
            public void a0BA9sāa0BA9sতā() {
                Logger2.debug4(logTag, "[onInterstitialFullAdLoad]");
                // loaded and ready become true only in this callback. The cached callback above
                // changes no state.
                loaded = true;
                ready = true;
                if(callback!=null){
                    // The tracker learns of a successful load through onAdClosed; no other place
                    // in this class calls it.
                    callback.onAdClosed();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // This needs both ready and the SDK's own readiness. Either one being false gives
        // false.
        return ready&&fullAd.isReady();
    }

    @Override
    public AdInfo2 getHost() {
        // Returns null after destroy, while the SDK ad is not ready, or when no best eCPM exists.
        // It checks only the SDK's readiness, not the ready flag.
        if(fullAd==null||!fullAd.isReady()) return null;
        // Uses the best eCPM of the loaded candidates rather than the eCPM of a shown ad, and
        // builds a new AdInfo2 instead of filling the shared adInfo.
        GMAdEcpmInfo curEcpm= fullAd.getBestEcpm();
        if(curEcpm==null) return null;
        AdInfo2 adInfo = new AdInfo2(placeId,adType);
        // Same conversion as at show time, e.g. "800" becomes "8.0".
        adInfo.setEcpm(""+Double.parseDouble(curEcpm.getPreEcpm())/100);
        adInfo.setNetworkPlacementId(curEcpm.getAdNetworkRitId());
        adInfo.setNetworkType(NetworkTypeMapper.fromName(curEcpm .getAdNetworkPlatformName()));
        adInfo.setRequestId(curEcpm.getRequestId());
        return adInfo;
    }

    @Override
    public void loadAd(String slotId) {
        // Requests nothing: it records the slot id and tries to show, so load() must already have
        // succeeded.
        adInfo.setHzPlaceId(slotId);
        show();
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy() always runs. The config callback, the SDK ad and the tracker are
        // released here; a repeated call does nothing further.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if(fullAd == null) return;
        ready=false;
        fullAd.destroy();
        fullAd =null;
        callback=null;
    }

    @Override
    public void load() {
        // While the config is missing, nothing is requested and ready stays false, so show()
        // meanwhile reports AD_OBJECT_INVALID.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger2.debug4(logTag, "[load ad 当前config配置存在，直接加载广告]");
            loadFullAd();
        } else {
            Logger2.debug4(logTag,"[load ad 当前config配置不存在，正在请求config配置....]");
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showWithSlot(Activity activity, String placeId) {
        adInfo.setHzPlaceId(placeId);
        // Replaces the held activity with a weak reference, so this ad does not keep the activity
        // alive; if it is collected, show() reports ACTIVITY_INVALID.
        activityRef =new WeakReference<>(activity);
        show();
    }

    @Override
    public void show() {
        // The checks run in order, ready first and then the activity. Each failure reports its
        // own error and returns without calling showAd.
        if(!ready){
            if (callback!=null){
                callback.onShowError(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }
        // The activity is rejected when none was given, when it has been collected, or when it is
        // destroyed or finishing.
        if(activityRef==null||activityRef.get()==null||
                activityRef.get().isDestroyed()||activityRef.get().isFinishing()){
            if (callback != null) {
                callback.onShowError(AdError2.ACTIVITY_INVALID);
            }
            return;
        }
        fullAd.showAd(activityRef.get());
    }

    @Override
    public void show(Activity activity) {
        activityRef =new WeakReference<>(activity);
        show();
    }

    @Override
    public void setAdListener(InterstitialAdTracker callback) {
        // Replaces any earlier tracker; passing null stops all forwarding.
        this.callback = callback;
    }
}
