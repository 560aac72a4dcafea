/*
 * Initialises the Umeng analytics and share SDK from a JSON config bundled in assets. init loads
 * the config through getConfig into the static config field. It then requires a WeChat section, an
 * app id and a channel id before calling UMConfigure.init. WeChat and QQ credentials are
 * registered only where both id and secret are present. Every outcome goes to the optional
 * InitCallback: a message for each missing piece or thrown error, and onSuccess otherwise.
 */
package com.hz.wzsdk.common.umeng;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmengHelper {

    public interface InitCallback {
        void onFail(String msg);

        void onSuccess();
    }


    /**
     * Shared by init and getConfig. getConfig returns it without reloading only when both appId
     * and appSecret are non-empty.
     */
    private static UmengConfig config;

    public static void init(Application application, InitCallback callback) {
        if (application == null) {
            if (null != callback)
                callback.onFail("application is null");
            return;
        }
        String channelId = SdkInit.getSmId();

        try {
            // config is reset to a fresh instance before loading. Unless that instance already
            // carries an appId and appSecret, getConfig reloads from assets and writes the field
            // itself, so its return value is not needed. When no asset is found or reading throws,
            // config keeps this fresh instance and the wechat and appId checks below decide the
            // outcome.
            config = new UmengConfig();
            getConfig();
            if (config == null) {
                SdkLog.e("wz_umeng_cfg.json文件中的json数据格式错误");
                if (null != callback)
                    callback.onFail("umeng config is invalid");
                return;
            }

            if (config.wechat == null) {
                SdkLog.e("wz_umeng_cfg.json文件中的微信信息未配置");
                if (null != callback)
                    callback.onFail("wechat config is missing");
                return;
            }

            // Both the channel id and the Umeng app id are required; if either is empty, init
            // reports a failure through the callback and returns.
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(config.appId)) {
                SdkLog.e("[Share] init umeng, channelId or appid is null");
                if (null != callback)
                    callback.onFail("channelId or appid is null");
                return;
            }

            UMConfigure.init(application, config.appId, channelId,
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            // Umeng logging follows AppUtils.isAppDebug, so it is on only in debug builds.
            UMConfigure.setLogEnabled(AppUtils.isAppDebug());
            SdkLog.d("[Share] umShareInfo: " + config.appId + ", " + config.wechat.appId);
            UmengConfig.WeChatInfo wechat = config.wechat;
            if (wechat != null && !TextUtils.isEmpty(wechat.appId) && !TextUtils.isEmpty(wechat.appSecret)) {
                PlatformConfig.setWeixin(wechat.appId, wechat.appSecret);
                // The authority is the package name plus .fileprovider, e.g.
                // com.example.app.fileprovider, so it has to match a FileProvider the app
                // declares.
                PlatformConfig.setWXFileProvider(application.getPackageName() + ".fileprovider");
            }
            UmengConfig.QQInfo qq = config.qq;
            // QQ is optional: without both an id and a secret it is skipped, and init still
            // succeeds.
            if (qq != null && !TextUtils.isEmpty(qq.appId) && !TextUtils.isEmpty(qq.appSecret)) {
                PlatformConfig.setQQZone(qq.appId, qq.appSecret);
                PlatformConfig.setQQFileProvider(application.getPackageName() + ".fileprovider");
            }
            if (null != callback)
                callback.onSuccess();
        } catch (Throwable e) {
            SdkLog.e("[Share] init UM fail", e);
            if (null != callback)
                callback.onFail(e.getMessage());
        }
    }


    public static UmengConfig getConfig() {
        try {
            if (config != null && !TextUtils.isEmpty(config.appId) && !TextUtils.isEmpty(config.appSecret)) {
                return config;
            }
            String config_path = "wz_umeng_cfg.json";
            // The plain asset wins. The AES-encrypted wz_umeng_cfg_sign.json is read only when the
            // plain one is missing or empty, and it is decrypted with
            // HttpParamsUtils.getQuickAppKey() before parsing.
            String umConfig = ResourceUtils.getFileFromAssets(config_path);
            if (!TextUtils.isEmpty(umConfig)) {
                config = GsonUtils.fromJson(umConfig, UmengConfig.class);
                Log.e("pgaipcInitUmConfig", "getUmConfig success");
            } else {
                String config_sign_path = "wz_umeng_cfg_sign.json";
                String umSignConfig = ResourceUtils.getFileFromAssets(config_sign_path);
                if (!TextUtils.isEmpty(umSignConfig)) {
                    String s = AesUtils.decrypt2(umSignConfig, HttpParamsUtils.getQuickAppKey());
                    Log.e("pgaipcInitUmConfigSign", "getUmConfig success");
                    config = GsonUtils.fromJson(s, UmengConfig.class);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public static void initWithoutCallback(Application application) {
        init(application, null);
    }
}
