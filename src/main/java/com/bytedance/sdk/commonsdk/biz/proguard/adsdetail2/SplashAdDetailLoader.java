/*
 * Reads a two-level field path from a CSJSplashAd and, when it finds an object, returns the map
 * that AdDetailParser.parseAdDetail builds from it. A missing object or any exception gives null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class SplashAdDetailLoader {
    public static Map extractDetail(CSJSplashAd ad) {
        try {
            Object from = FieldObject.newFieldObject(ad).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).from;
            if (from != null) {
                return AdDetailParser.parseAdDetail(from);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
