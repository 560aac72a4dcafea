/*
 * Finds the ad object inside a CSJSplashAd through a two-step field path, falling back to a
 * four-step path from the splash ad. Whatever is found goes to AdDetailMapBuilder.buildDetailMap.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

// 从CSJSplashAd对象中提取字段
public class SplashAdFieldsExtractor {
    /**
     * 从CSJSplashAd对象中提取详细字段
     * @param splashAd 开屏广告对象
     * @return 解析后的广告详情Map，失败返回null
     */
    public static Map extractSplashAdFields(CSJSplashAd splashAd) {
        try {
            FieldObject fieldObj = FieldObject.newFieldObject(splashAd);
            fieldObj = fieldObj.getByFieldName(FieldNames.decode("", "")).getByFieldName(FieldNames.decode("", ""));
            // A null from after the two-step path triggers the fallback, which starts again from
            // splashAd rather than from the empty result.
            if (fieldObj.from == null) {
                fieldObj = FieldObject.newFieldObject(splashAd).
                        getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", ""));
            }
            if (fieldObj.from != null) {
                return AdDetailMapBuilder.buildDetailMap(fieldObj.from);
            }
        } catch (Exception ignored) {
        }
        // Exceptions are swallowed, so a failure and a missing ad object both give null.
        return null;
    }
}
