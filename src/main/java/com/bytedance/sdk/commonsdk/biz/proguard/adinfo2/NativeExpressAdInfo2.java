/*
 * Builds a detail map for a native express ad view from the ad data bound to it. The pattern-type
 * key, eCPM level and eCPM are added to the base model's map, and the inherited title and
 * description are filled in as a side effect.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;

/**
 * 模板广告
 */
public class NativeExpressAdInfo2 extends AdDetailModel {

    private NativeExpressADView expressAdView;

    public NativeExpressAdInfo2(NativeExpressADView expressAdView) {
        this.expressAdView = expressAdView;
    }

    @Override
    public HashMap getAll() {
        HashMap all = super.getAll();
        if (expressAdView != null) {
            // Only the view is null-checked, and the bound data is used directly, so it must be
            // present.
            AdData boundData = expressAdView.getBoundData();
            all.put(FieldNames.keyOf("", ""),
                    keyForType(boundData.getAdPatternType()));

            String ecpmLevel = boundData.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                all.put(FieldNames.keyOf("", ""),
                        ecpmLevel);
            }
            int ecpm = boundData.getECPM();
            // Zero is kept; only negative values are skipped.
            if (ecpm >= 0) {
                all.put(FieldNames.keyOf("", ""),
                        ecpm);
            }

            // Title and description already set on the model are kept. Bound-data values only fill
            // empty ones and are not put into the returned map here.
            if (TextUtils.isEmpty(title)) {
                title = boundData.getTitle();
            }
            if (TextUtils.isEmpty(desc)) {
                desc = boundData.getDesc();
            }
        }

        return all;
    }
}
