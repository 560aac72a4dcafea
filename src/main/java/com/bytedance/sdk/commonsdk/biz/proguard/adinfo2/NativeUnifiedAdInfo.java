/*
 * Builds a detail map for native unified ad data. It adds the pattern-type key, the eCPM level
 * when non-empty, and the picture width and height to the base model's map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.HashMap;

/**
 * 原生
 */
public class NativeUnifiedAdInfo extends AdDetailModel{

    private NativeUnifiedADData unifiedAdData;

    public NativeUnifiedAdInfo(NativeUnifiedADData unifiedAdData) {
        this.unifiedAdData = unifiedAdData;
    }

    @Override
    public HashMap getAll() {
        // Nothing is null-checked here, so the ad data given to the constructor must not be null.
        HashMap all = super.getAll();

        all.put(FieldNames.keyOf("", ""),
                keyForType(unifiedAdData.getAdPatternType()));

        String ecpmLevel = unifiedAdData.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel)) {
            all.put(FieldNames.keyOf("", ""),
                    ecpmLevel);
        }

        // Width and height are stored as reported, with no range check.
        all.put(FieldNames.keyOf("", ""),
                unifiedAdData.getPictureWidth());
        all.put(FieldNames.keyOf("", ""),
                unifiedAdData.getPictureHeight());

        return all;
    }
}
