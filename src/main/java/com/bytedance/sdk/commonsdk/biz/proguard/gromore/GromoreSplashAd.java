/*
 * Adapts a mediation SDK splash ad (GMSplashAd) to the app's full-screen ad base and forwards its
 * events to a SplashAdTracker. The constructor creates the ad and attaches a listener for show,
 * show failure, click, dismiss and skip events. load2 or render leads to load, whose callback sets
 * the inherited loaded and ready flags, and show displays the ad only while ready is true. Show,
 * show failure, load failure and destroy clear ready. getHost reports the best pending bid's eCPM
 * and network details before display.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.SplashAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 穿山甲融合后的
 */
public class GromoreSplashAd extends BaseFullScreenAd
        implements AdRenderer {

    /**
     * Receives every forwarded event; it may be null until setCallback runs and is set back to
     * null by destroy, hence the null check in each handler.
     */
    private SplashAdTracker callback;
    /**
     * Created in the constructor and nulled only by destroy; load, show and getHost all go through
     * it.
     */
    private GMSplashAd splashAd;

    private String logTag = "gromore[splash] ===>";

    /**
     * The listener is attached right after the ad is created, so events from any later load and
     * show reach the tracker once setCallback has supplied one.
     */
    public GromoreSplashAd(Activity _act, String unitId, String positionId) {
        super(_act, unitId, HZAdType.SPLASH.indexOf(),positionId);
        splashAd = new GMSplashAd(_act, unitId);
        GMSplashAdListener splashAdListener = new GMSplashAdListener() {

            @Override
            public void onAdShow() {
                LogUtil.debug4(logTag, "[onAdShow]");
                LogUtil.debug4(logTag, "getAdNetworkPlatformName==>" + splashAd.getShowEcpm().getAdNetworkPlatformName() + "\ngetAdNetworkPlatformId==>" + splashAd.getShowEcpm().getAdNetworkPlatformId());
                // Both flags drop once the ad is shown, so a later show() reports
                // AD_OBJECT_INVALID until ready is set true again.
                ready = false;
                loaded = false;
                if (callback != null) {
                    // The pre-bid eCPM string is divided by 100 and stored as text, e.g. "1250"
                    // becomes 12.5 and is stored as "12.5"; a non-numeric value makes parseDouble
                    // throw here.
                    adInfo.setEcpm((Double.parseDouble(splashAd.getShowEcpm().getPreEcpm())/100.0)+"");
                    adInfo.setNetworkPlacementId(splashAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(splashAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(splashAd.getShowEcpm().getRequestId());
                    callback.onSlotReady(adInfo);
                }
            }

            // 展示失败回调
            @Override
            public void onAdShowFail(AdError adError) {
                LogUtil.debug4(logTag, "[onAdShowFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (callback != null) {
                    // Show failures are reported through the tracker's onAdLoaded, with an
                    // AdError2 carrying both the mediation code and message and the third-party
                    // SDK code and message.
                    callback.onAdLoaded(new AdError2(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdClicked() {
                LogUtil.debug4(logTag, "[onAdClicked]");
                if (callback != null) {
                    // A click is forwarded as onResult(false); no flags change.
                    callback.onResult(false);
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtil.debug4(logTag, "[onAdDismiss]");
                if (callback != null) {
                    // Dismissal is forwarded as the tracker's onStart, and skip below as onClose;
                    // neither touches the ready or loaded flags.
                    callback.onStart();
                }
            }

            @Override
            public void onAdSkip() {
                LogUtil.debug4(logTag, "[onAdSkip]");
                if (callback != null) {
                    callback.onClose();
                }
            }
        };
        splashAd.setAdSplashListener(splashAdListener);
    }

    @Override
    public AdInfo2 getHost() {
        // Returns null unless the ad exists, reports ready and has a best eCPM; otherwise it
        // builds a fresh AdInfo2 using the same divide-by-100 eCPM conversion as onAdShow.
        AdInfo2 host = null;
        if (splashAd != null && splashAd.isReady()){
            GMAdEcpmInfo ecpm = splashAd.getBestEcpm();
            if (ecpm!=null) {
                host = new AdInfo2(placeId, adType);
                host.setEcpm((Double.parseDouble(ecpm.getPreEcpm())/100.0)+"");
                host.setNetworkPlacementId(ecpm.getAdNetworkRitId());
                host.setNetworkType(NetworkTypeMapper.fromName(ecpm.getAdNetworkPlatformName()));
                host.setRequestId(ecpm.getRequestId());
            }
        }
        return host;
    }

    @Override
    public void load2(Activity activity, ViewGroup viewGroup, String id) {
        adInfo.setHzPlaceId(id);
        // Only a weak reference is kept, so this ad does not hold the Activity alive; render then
        // sets the place id again and starts load.
        activityRef = new WeakReference<>(activity);
        render(viewGroup, id);
    }

    @Override
    public void render(ViewGroup viewGroup, String id) {
        adInfo.setHzPlaceId(id);
        load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Release happens once while splashAd exists, and ready is cleared before splashAd is
        // nulled, so show() cannot reach the released object.
        if (splashAd == null) return;
        ready = false;
        splashAd.destroy();
        splashAd = null;
        callback = null;
    }

    @Override
    public void load() {
        // The request asks for a 1080 by 1920 image with a 5000 timeout, and passes 1 as both the
        // button type and the download type.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(5000) //设置开屏请求超时时间
                .setSplashButtonType(1)
                .setDownloadType(1)
        .build(); // 最后调用build()
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SLOT_ID");
        // Each call starts a new request on the same splashAd, so it has to run before destroy
        // nulls that field; results arrive only through the callback below.
        splashAd.loadAd(adSlot, new GMSplashAdLoadCallback(){

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtil.debug4(logTag, "[onSplashAdLoadSuccess]");
                // A loaded splash can be shown once.
                loaded = true;
                ready = true;
                // The tracker is told of success through onEnabledChanged(false) only after both
                // flags are set, so a show triggered from there sees ready as true.
                if (callback != null) callback.onEnabledChanged(false);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtil.debug4(logTag, "[onSplashAdLoadFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (callback != null) {
                    callback.onAdFailed(new AdError2(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout reports AD_LOAD_TIMEOUT but leaves loaded and ready as they were.
                if (callback != null) callback.onAdFailed(AdError2.AD_LOAD_TIMEOUT);
            }
        });
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // A false ready reports AD_OBJECT_INVALID instead of reaching splashAd, which destroy
        // may already have set to null.
        if(!ready) {
            if (callback != null) {
                callback.onAdLoaded(AdError2.AD_OBJECT_INVALID);
            }
            return;
        }
        // Reached only when ready is true; the listener's onAdShow or onAdShowFail then clears
        // both flags.
        splashAd.showAd(viewGroup);
    }

    @Override
    public void setCallback(SplashAdTracker callback) {
        // Replaces any earlier tracker; events that already fired are not replayed to the new one.
        this.callback = callback;
    }

    @Override
    public void setExtras(Map<String, Object> extras) {

    }
}
