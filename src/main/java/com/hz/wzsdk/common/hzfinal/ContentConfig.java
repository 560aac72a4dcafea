/*
 * Loads two app-wide configuration beans from JSON files in the APK assets and keeps them in
 * static fields that the rest of the SDK reads. init stores the Application, whose context every
 * loader needs, then runs the TT loaders and then the base loaders. Each loader makes sure its
 * bean is non-null and reads one asset. If the text is non-empty, it replaces the whole bean with
 * the parsed result, decrypting first for the signed files. Failures are printed and leave the
 * previous bean in place.
 */
package com.hz.wzsdk.common.hzfinal;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AssetReader;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.utils.GsonUtils;

public class ContentConfig {

    public static String env = "product";


    public static int wz_sdk_type = 1;

    public static Application mApplication;
    public static BaseFinalBean mBaseFinalBean;
    public static TTConfigBean mTTConfigBean;
    /**
     * Set before any loading, so a repeat init returns at once even if every loader failed; init
     * cannot be used to retry.
     */
    private static boolean mIsInit = false;


    public static void init(Application application) {
        if(mIsInit){
            return;
        }
        mIsInit = true;
        mApplication = application;
        // Order sets precedence because a later non-empty asset overwrites the earlier bean
        // outright: the encrypted TT file beats the plain one, while the plain base file beats the
        // encrypted one. Fields are never merged.
        initTTConfig();
        initTTConfigSign();
        initBaseFinalSignCfg();
        initBaseFinalCfg();
    }



    public static void initBaseFinalCfg() {
        // Keeps a non-null bean when the asset is missing, empty or unparsable; if mApplication is
        // unset, the NullPointerException is caught and only this default remains.
        if (mBaseFinalBean == null) {
            mBaseFinalBean = new BaseFinalBean();
        }
        try {
            String cfgData = AssetReader.readAsset(mApplication.getApplicationContext(), AssetsConstants.FINAL_CFG);
            if (!TextUtils.isEmpty(cfgData)) {
                mBaseFinalBean = GsonUtils.fromJson(cfgData, BaseFinalBean.class);
                Log.e("pgaipcInitBaseFinalCfg", "initBaseFinalCfg success");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void initBaseFinalSignCfg() {
        if (mBaseFinalBean == null) {
            mBaseFinalBean = new BaseFinalBean();
        }
        try {
            String cfgData = AssetReader.readAsset(mApplication.getApplicationContext(), AssetsConstants.FINAL_CFG_SIGN);
            if (!TextUtils.isEmpty(cfgData)) {
                // The asset holds encrypted text, decrypted with the quick app key before parsing;
                // a wrong key or corrupt data throws into the catch.
                mBaseFinalBean = GsonUtils.fromJson(AesUtils.decrypt2(cfgData, HttpParamsUtils.getQuickAppKey()), BaseFinalBean.class);
                Log.e("pgaipcInitBaseFinalCfgSign", "initBaseFinalCfg success");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void initTTConfig() {
        if (mTTConfigBean == null) {
            mTTConfigBean = new TTConfigBean();
        }
        try {
            String cfgData = AssetReader.readAsset(mApplication.getApplicationContext(), AssetsConstants.TT_CFG);
            if (!TextUtils.isEmpty(cfgData)) {
                mTTConfigBean = GsonUtils.fromJson(cfgData, TTConfigBean.class);
                Log.e("pgaipcInitTTConfig", "success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initTTConfigSign() {
        if (mTTConfigBean == null) {
            mTTConfigBean = new TTConfigBean();
        }
        try {
            String cfgData = AssetReader.readAsset(mApplication.getApplicationContext(), AssetsConstants.TT_CFG_SIGN);
            if (!TextUtils.isEmpty(cfgData)) {
                String cfgDatas = AesUtils.decrypt2(cfgData, HttpParamsUtils.getQuickAppKey());
                mTTConfigBean = GsonUtils.fromJson(cfgDatas, TTConfigBean.class);
                Log.e("pgaipcInitTTConfigsign", "success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getWz_sdk_type() {
        return wz_sdk_type;
    }

    public static void setWz_sdk_type(int wz_sdk_type) {
        ContentConfig.wz_sdk_type = wz_sdk_type;
    }



    /**
     * Asset file names; this class reads only the first four.
     */
    public interface AssetsConstants {
        String FINAL_CFG = "base_final.json";
        String FINAL_CFG_SIGN = "base_final_sign.json";
        String TT_CFG = "tt_config.json";
        String TT_CFG_SIGN = "tt_config_sign.json";
        String WZ_AD_CFG_SIGN = "hz_ad_config_sign.json";
        String WZ_AD_CFG = "hz_ad_config.json";
        String WZ_UMENG_CFG = "wz_umeng_cfg.json";
        String WZ_UMENG_CFG_SIGN = "wz_umeng_cfg_sign.json";
    }

}
