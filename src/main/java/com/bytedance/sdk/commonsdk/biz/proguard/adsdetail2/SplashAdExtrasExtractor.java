/*
 * Finds the ad object held inside a CSJSplashAd and passes it to AdDetailParser3.extractAdDetail.
 * It tries a single field first, then a four-step field path that starts again from the splash ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

// 从CSJSplashAd对象中提取广告详情
public class SplashAdExtrasExtractor {

    /**
     * 从CSJSplashAd对象中提取广告详情
     * @param splashAd 开屏广告对象
     * @return 广告详情Map，失败返回null
     */
    public static Map extractSplashAdExtras(CSJSplashAd splashAd) {
        try {
            FieldObject fieldObj = FieldObject.newFieldObject(splashAd);
            fieldObj = fieldObj.getByFieldName(FieldNames.decode("", ""));
            // The fallback restarts from splashAd rather than from the failed lookup, because a
            // null from means the first path found nothing to walk further.
            if (fieldObj.from == null) {
                fieldObj = FieldObject.newFieldObject(splashAd).
                        getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", ""));
            }
            if (fieldObj.from != null) {
                return AdDetailParser3.extractAdDetail(fieldObj.from);
            }
        } catch (Exception ignored) {
        }
        // Reached when both paths give null or any step throws, because exceptions are swallowed
        // above.
        return null;
    }
}
