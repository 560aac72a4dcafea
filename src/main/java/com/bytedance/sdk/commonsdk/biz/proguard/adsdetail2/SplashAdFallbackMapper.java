/*
 * Digs a raw app object out of a splash ad along a two-step field path, falling back to a
 * four-step path when the first gives nothing, and hands that object to
 * AdDetailMapper.toDetailMap. Without a raw object, or on any exception, it returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class SplashAdFallbackMapper {
    public static Map toSplashFallbackMap(CSJSplashAd ad){
        try {
            FieldObject adFallback = FieldObject.newFieldObject(ad)
                    .getByFieldName(FieldNames.lookup("", ""))
                    .getByFieldName(FieldNames.lookup("", ""));
            // Use the longer field path when the short one yields nothing
            Object adAppRaw = ((adFallback.from == null)
                    ? FieldObject.newFieldObject(ad).getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("", ""))
                    .getByFieldName(FieldNames.lookup("", ""))
                    : adFallback).from;
            if (adAppRaw != null) {
                return AdDetailMapper.toDetailMap(adAppRaw);
            }
        } catch (Exception e) {
        }
        // Reached when neither path yields an object or a step throws.
        return null;
    }
}
