/*
 * Wraps a UnifiedInterstitialAD instance and builds the ad's info map in getAll. It starts from
 * the parent's map and adds values read from the wrapped ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

/**
 * 插屏广告数据
 */
public class InterstitialAdData extends AdDetailModel {
    /**
     * Must be non-null, because getAll dereferences it without a check.
     */
    private UnifiedInterstitialAD adInstance;

    public InterstitialAdData(UnifiedInterstitialAD adInstance) {
        this.adInstance = adInstance;
    }

    @Override
    public HashMap getAll() {
        // Starts from the parent's map, then adds the network name, pattern type, eCPM level and
        // eCPM.
        HashMap info = super.getAll();
        String networkName = adInstance.getAdNetWorkName();
        // A null or empty network name is not added.
        if (!TextUtils.isEmpty(networkName)) {
            info.put(FieldNames.keyFor("", ""), networkName);
        }
        // The pattern type is added in every case, after conversion through
        // AdDetailModel.keyForType.
        info.put(FieldNames.keyFor("", ""), AdDetailModel.keyForType(adInstance.getAdPatternType()));
        String levelStr = adInstance.getECPMLevel();
        // A null or empty eCPM level is not added.
        if (!TextUtils.isEmpty(levelStr)) {
            info.put(FieldNames.keyFor("", ""), levelStr);
        }
        // A negative eCPM is not added; zero or more is stored.
        if (adInstance.getECPM() >= 0) {
            info.put(FieldNames.keyFor("", ""), adInstance.getECPM());
        }
        return super.getAll();
    }
}
