/*
 * Builds the GroMore mediation configuration and starts the SDK behind a static flag.
 * buildAdConfig combines user-segment data from HzParameter, a JSON local config read from assets,
 * Pangle and privacy options, and the device's Android ID as publisher id. The two helpers it uses
 * print their failures and return null or partial text instead of throwing. initSdk is the entry
 * point, and only its first successful call builds a config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GroMoreSdkUtil {
    /**
     * Set only after initialize returns, so if initialize throws the flag stays false and a later
     * initSdk tries again.
     */
    private static boolean sdkInitialized;

    public static String getAndroidId(Context context) {
        String android_id = null;
        try {
            // Any exception is printed and null is returned, and that null then goes to
            // setPublisherDid.
            android_id = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * 读取assets文件夹下的文件内容
     *
     * @param fileName 文件名
     * @return 文件内容字符串
     */
    public static String readAssetText(String fileName, Context context) {
        StringBuilder tData = new StringBuilder();
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(in))) {
            String line;
            // readLine drops line endings and nothing is put back, so lines "a" and "b" come out
            // as "ab". An IOException, such as from a missing asset, returns whatever had been
            // read, possibly nothing.
            while ((line = bufferedReader.readLine()) != null) {
                tData.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tData.toString();

    }

    public static GMAdConfig buildAdConfig(Context context,String appId) {
        // 用户分群信息
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        // Only the user id and channel come from HzParameter; the other segment fields are fixed
        // literals sent for every user.
        userInfo.setUserId(HzParameter.loadToken());// 用户id
        userInfo.setGender("male");// 性别
        userInfo.setChannel(HzParameter.getPlatId());// 渠道信息
        userInfo.setSubChannel("sub-channel");// 子渠道信息
        userInfo.setAge(999);// 年龄信息
        userInfo.setUserValueGroup("user-value-group");// 用户价值分组

        JSONObject customLocalConfig = null;
        try {
            // If the asset is missing or is not valid JSON, the exception is printed and null is
            // passed to setCustomLocalConfig.
            customLocalConfig = new JSONObject(readAssetText("gromore_local_config.json",context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(AppInfo2.getAppName(context))
                .setPangleOption(new GMPangleOption
                        .Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)//是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(new int[]{4, 5})//允许直接下载的网络状态集合
                        .setIsUseTextureView(true) //使用TextureView控件播放视频
                        .setNeedClearTaskReset()  // 需要清除的taskid
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // imei
                    @Override
                    public String a0BA9sāa0BA9sতā() {
                        return "";
                    }

                    // 是否允许sdk主动使用手机硬件参数
                    @Override
                    public boolean pv4ItZĂpv4ItZޒĂ() {
                        return true;
                    }
                })
                // 用户个性化分群信息
                .setConfigUserInfoForSegment(userInfo)
                .setOpenAdnTest(false)
                .setDebug(AppInfo2.isDebug(context))
                // 本地配置
                .setCustomLocalConfig(customLocalConfig)
                .setPublisherDid(getAndroidId(context))
                .build();
    }

    private static void initSdkOnce(Context context,String appId) {
        if (!sdkInitialized) {
            // buildAdConfig runs only on the first call, so an appId or context passed later is
            // ignored.
            GMMediationAdSdk.initialize(context, buildAdConfig(context,appId));
            sdkInitialized = true;
        }
    }

    /**
     * Not guarded by sdkInitialized; each call goes straight to the SDK.
     */
    public static void initBannerUnity(Activity activity) {
        /* 初始化unity横幅接口 */
        GMMediationAdSdk.initUnityForBanner(activity);
    }

    public static void initSdk(Context context,String appId) {
        // Because of the flag, the first call's context and appId decide the configuration.
        initSdkOnce(context,appId);
    }
}
