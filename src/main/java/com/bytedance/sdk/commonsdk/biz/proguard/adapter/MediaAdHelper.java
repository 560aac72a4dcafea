/*
 * Starts one of two ad mediation backends, chosen by a type string, and keeps that choice in a
 * static field that other classes read through getAdType. It also sets up the voice ad SDK and
 * returns a version name read from a string resource. If getAdType is read before initSdk, it
 * falls back to TYPE_TOP_ON and keeps that value until initSdk replaces it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Application;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GroMoreInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.TopOnAdLoader;
import com.hz.ad.sdk.R;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class MediaAdHelper {
    public static final String TYPE_GRO_MORE = "MEDIA_GRO_MORE";
    public static final String TYPE_TOP_ON = "MEDIA_TOP_ON";
    private static String adType = null;

    public static void initSdk(Application application, String adType, String appId, String appKey) {
        // The type is stored even when it matches neither constant, so getAdType then returns that
        // unknown string and no backend is started.
        MediaAdHelper.adType = adType;
        AdInitializer initializer = null;
        if (TextUtils.equals(adType, TYPE_GRO_MORE)) {
            initializer = new GroMoreInitializer();
        } else if (TextUtils.equals(MediaAdHelper.adType, TYPE_TOP_ON)) {
            initializer = new TopOnAdLoader();
        }
        if (initializer == null) {
            return;
        }
        initializer.init(application, appId, appKey);
        // Runs only after the chosen backend's own init has returned, and it receives the stored
        // type string.
        SdkInitializer.getInstance().init(application, MediaAdHelper.adType);
    }

    public static String getAdType() {
        if (adType == null) {
            adType = TYPE_TOP_ON;
        }
        return adType;
    }

    public static String getVersionName() {
        // When the resource text is empty, the empty string is returned.
        if (!TextUtils.isEmpty(XUtil.getContext().getString(R.string.ad_verion_name))) {
            return XUtil.getContext().getString(R.string.ad_verion_name);
        }
        return "";
    }

    public static void initVoiceSdk(Application application, String appId, String appSecret) {
        VoiceConfig config = new VoiceConfig.Builder()
                .appId(appId) // 媒体id
                .appSecret(appSecret) // 媒体密钥
                .showToast(true)
                .debug(false)
                .build();
        SpeechVoiceSdk.init(application, config);
    }

    /**
     * Goes through initSdk, so it also records TYPE_GRO_MORE for later getAdType calls.
     */
    public static void initGroMore(Application application, String appId, String appKey) {
        initSdk(application, TYPE_GRO_MORE, appId, appKey);
    }
}
