package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class SplashAdMapper {
    public static Map toSplashMap(CSJSplashAd obj) {


        try {
            Object ad = FieldObject.newFieldObject(obj).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).from;
            // fall back to a deeper field path when the direct one is empty
            if (ad==null){
                ad = FieldObject.newFieldObject(obj).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).from;
            }
            if (ad==null){
                return null;
            }
            return AdsDetailParser.toDetailMap(ad);
        } catch (Exception e) {
            return null;
        }

    }
}
