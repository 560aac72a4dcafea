/*
 * Builds a flat map of details about a unified interstitial ad. It starts from the base model's
 * map and adds the network name, eCPM level and eCPM read from the wrapped ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

/**
 * 插屏
 */
public class InterstitialAdInfo2 extends AdDetailModel {

    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdInfo2(UnifiedInterstitialAD interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public HashMap getAll() {
        HashMap all = super.getAll();
        // With no ad object, the base map is returned unchanged.
        if (interstitialAd != null) {

            String adNetWorkName = interstitialAd.getAdNetWorkName();
            if (!TextUtils.isEmpty(adNetWorkName)) {
                all.put(FieldNames.keyOf("", ""),
                        adNetWorkName);
            }

            String ecpmLevel = interstitialAd.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                all.put(FieldNames.keyOf("", ""),
                        ecpmLevel);
            }
            int ecpm = interstitialAd.getECPM();
            // Zero is stored; only negative eCPM values are left out.
            if (ecpm >= 0) {
                all.put(FieldNames.keyOf("", ""),
                        ecpm);
            }

            // This put is unconditional, so this entry is written even when the level is empty.
            all.put(FieldNames.keyOf("", ""),
                    ecpmLevel);
        }
        return all;
    }
}
