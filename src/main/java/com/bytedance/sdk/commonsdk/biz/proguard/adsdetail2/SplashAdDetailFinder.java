/*
 * Locates an inner object in a splash ad by following a four-level field path, and tries a second
 * four-level path if the first ends in null. Whichever object is found is passed to
 * AdsDetailBuilder.buildDetailMap. The result is null when neither path resolves or any lookup
 * throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

/**
 * 从开屏广告中提取广告详情
 */
public class SplashAdDetailFinder {
    public static Map extractSplashDetail(CSJSplashAd csjSplashAd) {
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(csjSplashAd)
                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""));
            {
                // The first path wins when it resolves; the second is walked only when the first
                // path's final value is null.
                if (fieldObject.from != null) {
                    return AdsDetailBuilder.buildDetailMap(fieldObject.from);
                } else {
                    // 第一条路径取不到时换另一条路径
                    fieldObject =
                            FieldObject.newFieldObject(csjSplashAd)
                                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""));

                    if (fieldObject.from != null) {
                        return AdsDetailBuilder.buildDetailMap(fieldObject.from);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        // Reached when both paths end in null or an exception was swallowed, so callers must
        // handle a null map.
        return null;
    }
}
