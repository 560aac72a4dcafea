/*
 * Loads the ad configuration once, from bundled asset files, into a shared static bean. The plain
 * JSON asset is parsed first. Then a sign asset, if present, is decrypted with the quick app key
 * and parsed into a bean that replaces the first one.
 */
package com.hz.wzsdk.core.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AssetReader;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.AdConfigBean;

public class AdConfig {


    /**
     * Set before any asset is read, so every later call returns at once even when both assets were
     * empty and mAdConfigBean stayed null.
     */
    private static boolean initialized;
    public static AdConfigBean mAdConfigBean;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        String json = AssetReader.readAsset(XUtil.getContext().getApplicationContext(), "hz_ad_config.json");
        if (!TextUtils.isEmpty(json)) {
            mAdConfigBean = GsonUtils.fromJson(json, AdConfigBean.class);
            SdkLog.i("pgaipcInitAdConfig", "init success");
        }
        // When both assets exist, the bean parsed from this decrypted asset overwrites the plain
        // one.
        String sign = AssetReader.readAsset(XUtil.getContext().getApplicationContext(), "hz_ad_config_sign.json");
        if (!TextUtils.isEmpty(sign)) {
            String decrypt2 = AesUtils.decrypt2(sign, HttpParamsUtils.getQuickAppKey());
            SdkLog.i("pgaipcInitAdConfigsign", "init success");
            mAdConfigBean = GsonUtils.fromJson(decrypt2, AdConfigBean.class);
            SdkLog.i("pgaipcInitAdConfigsign", "init success");
        }
    }
}
