/*
 * Follows one fixed four-step field path from a splash ad to a raw app object and passes it to
 * AdsDetailMapper2.toDetailMap, returning null when the path ends in nothing or any step throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class SplashAdRawMapper {
    public static Map toSplashRawMap(CSJSplashAd ad){
        try {
            Object adAppRaw = FieldObject.newFieldObject(ad)
                    .getByFieldName(FieldNames.lookup("", ""))
                    .getByFieldName(FieldNames.lookup("", ""))
                    .getByFieldName(FieldNames.lookup("", ""))
                    .getByFieldName(FieldNames.lookup("", ""))
                    .from;
            // Unlike the fallback mapper, no shorter path is tried first.
            if (adAppRaw != null) {
                return AdsDetailMapper2.toDetailMap(adAppRaw);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
