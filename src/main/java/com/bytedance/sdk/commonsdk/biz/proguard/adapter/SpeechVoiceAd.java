/*
 * Adapts the voice-read ad SDK to PopupView. load sends an ad request carrying app and device
 * details as a JSON string, and the show methods display the ad and turn SDK events into
 * AdCallbackWrapper calls. The loaded flag and reward token are static, so all instances share
 * them: a load, close or destroy in one instance changes what isLoaded reports in every other.
 * setCallback should come before load or show, because events that arrive while no wrapper is set
 * reach no callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.commonsdk.biz.proguard.feed.AdCallbackWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.popup3.PopupView;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.google.gson.Gson;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SimpleVoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechVoiceAd implements PopupView {
    private Context context;
    private String resourceId;
    private String userId;
    private String sdkAppId;
    private AdCallbackWrapper callbackWrapper;
    /**
     * Set true only by a successful load, and cleared by a load error, a show error, a close and
     * destroy.
     */
    private static boolean loaded;
    /**
     * Token from the most recent successful load by any instance, attached to the AdInfo sent on
     * show.
     */
    private static String adToken;
    /**
     * Never reset, so after one close has been reported, later closes from the same instance are
     * not forwarded, even after a new load and show.
     */
    private boolean closeNotified = false;

    public SpeechVoiceAd(Context context, String userId, String resourceId, String sdkAppId) {
        this.context = context;
        this.userId = userId;
        this.resourceId = resourceId;
        this.sdkAppId = sdkAppId;
    }

    @Override
    public void show(Context context, String userId) {
        // The show overloads replace context and userId before showing; show() with no arguments
        // keeps the values already held.
        this.context = context;
        this.userId = userId;
        showAd();
    }

    @Override
    public void show(String userId) {
        this.userId = userId;
        showAd();
    }

    @Override
    public void load() {
        // The voice load time is recorded before the request is sent, not when it succeeds.
        AdTimer.getInstance().setVoiceTime(System.currentTimeMillis());
        Map<String, Object> mediaExtra = new HashMap<>();
        mediaExtra.put("appId", HzParameter.getAppIdentifier());
        // Appending "" turns the numeric version code into a string; the OS level and release
        // below are stored as strings the same way.
        mediaExtra.put("appVersionCode", AppInfo2.getVersionCode(context) + "");
        mediaExtra.put("appVersionName", AppInfo2.getVersionName(context));
        mediaExtra.put("cid", HzParameter.getPlatId());
        mediaExtra.put("brand", Build.BRAND);
        mediaExtra.put("model", HzParameter.getModel());
        mediaExtra.put("osVersionCode", HzParameter.getOsApiLevel(context) + "");
        mediaExtra.put("osVersionName", Build.VERSION.RELEASE + "");
        mediaExtra.put("memberId", HzParameter.getPlatUid());
        mediaExtra.put("deviceId", HzParameter.getUniqueId());
        mediaExtra.put("sdk_app_id", sdkAppId);
        String mediaExtraStr = new Gson().toJson(mediaExtra);

        // The slot's user id is the device unique id, not the userId field; userId is used only as
        // the place id in reported AdInfo.
        SpeechVoiceSdk.getAdManger().loadVoiceAd(context, new AdSlot.Builder()
                .resourceId(resourceId).setUserId(HzParameter.getUniqueId())
                .setMediaExtra(mediaExtraStr).build(), new VoiceAdLoadListener() {
            @Override
            public void onAdLoadError(int code, String msg) {
                loaded = false;
                LogUtil.debug4("VoiceAd", "onAdLoadError, errorCode: " + code + ", errorMsg: " + msg);
                if (callbackWrapper != null) {
                    // The AdInfo is sent before the error so the callback knows which resource
                    // failed; it uses the same type code 13 as onAdShow.
                    AdInfo2 adInfo = new AdInfo2(resourceId, 13);
                    adInfo.setPlaceId(userId);
                    callbackWrapper.onAdInfo(adInfo);
                    callbackWrapper.onLoadError(new AdError2(String.valueOf(code), msg));
                }
            }

            @Override
            public void onAdLoaded(String rewardVerifyToken) {
                // The token and flag are set before the callback runs, so code inside onAdLoaded
                // already sees isLoaded return true.
                adToken = rewardVerifyToken;
                loaded = true;
                if (callbackWrapper != null) {
                    callbackWrapper.onAdLoaded(rewardVerifyToken);
                }
            }
        });

    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        showAd();
    }

    @Override
    public void show(Context ctx) {
        this.context = ctx;
        showAd();
    }

    @Override
    public void destroy() {
        loaded = false;
    }

    private void showAd() {
        // Asks the SDK to show without checking isLoaded, using whatever context the last overload
        // stored.
        SpeechVoiceSdk.getAdManger().showVoiceAd(context, new SimpleVoiceAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                LogUtil.debug4("VoiceAd", "onAdShow");
                AdInfo2 adInfo = new AdInfo2(resourceId, 13);
                adInfo.setAdToken(adToken);
                adInfo.setPlaceId(userId);
                if (callbackWrapper != null) {
                    callbackWrapper.onAdShow(adInfo);
                }
            }

            @Override
            public void onRewardVerify(String token, String name, String amount) {
                LogUtil.debug4("VoiceAd", "onRewardVerify, tagId: " + name + ", requestId: " + token + ", rewardAmount: " + amount);
                if (callbackWrapper != null) {
                    callbackWrapper.onRewardVerify(token, name, amount);
                }
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
                // Cleared before the callback, so after a close isLoaded stays false until a new
                // load succeeds.
                loaded = false;
                LogUtil.debug4("VoiceAd", "onAdClose");
                if (!closeNotified) {
                    closeNotified = true;
                    if (callbackWrapper != null) {
                        callbackWrapper.onAdClose();
                    }
                }
            }

            @Override
            public void onAdError(int code) {
                super.onAdError(code);
                loaded = false;
                LogUtil.debug4("VoiceAd", "onAdError---" + code);
                if (callbackWrapper != null) {
                    // Unlike load errors, which keep both the code and the message, show errors
                    // build the AdError2 from the numeric code alone through fromCode.
                    callbackWrapper.onShowError(AdError2.fromCode(String.valueOf(code)));
                }
            }
        });

    }

    @Override
    public void setCallback(PopupCallback callback) {
        // A null callback keeps the previous wrapper; each non-null callback replaces it with a
        // new wrapper.
        if (callback != null) {
            callbackWrapper = new AdCallbackWrapper(callback);
        }
    }

    @Override
    public boolean isReady() {
        // Always false, whatever the load state; isLoaded is the method that reflects a finished
        // load.
        return false;
    }

    @Override
    public AdInfo2 getHost() {
        return null;
    }
}
