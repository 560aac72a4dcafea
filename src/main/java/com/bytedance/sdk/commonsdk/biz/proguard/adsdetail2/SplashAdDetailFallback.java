/*
 * Finds a detail object inside a CSJSplashAd by trying a two-level field path, then a four-level
 * path if the first holds nothing. It passes the object it finds to
 * AdsDetailExtractor.extractDetail. If neither path yields an object, or any step throws, the
 * result is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class SplashAdDetailFallback {
    public static Map extractDetailFallback(CSJSplashAd ad) {
        try {
            FieldObject byFieldName = FieldObject.newFieldObject(ad).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", ""));
            // Fall back to the deeper path when the direct one is absent
            if (byFieldName.from == null) {
                byFieldName = FieldObject.newFieldObject(ad).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", ""));
            }

            // Only a non-null target reaches the extractor, and its map is returned unchanged.
            Object from = byFieldName.from;
            if (from != null) {
                return AdsDetailExtractor.extractDetail(from);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
