package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.FieldNames;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

public class SplashAdDetailGatherer {

    public static Map gatherSplashDetail(CSJSplashAd target) {
        try {
                Object mMaterialMeta = FieldObject.newFieldObject(target).getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).from;
                if (mMaterialMeta == null) {
                    mMaterialMeta = FieldObject.newFieldObject(target)
                            .getByFieldName(FieldNames.decode("",""))
                            .getByFieldName(FieldNames.decode("",""))
                            .getByFieldName(FieldNames.decode("",""))
                            .getByFieldName(FieldNames.decode("","")).from;
                }
                if (mMaterialMeta != null) {
                    return AdDetailExtractor.extractAdDetail(mMaterialMeta);
                }

        }catch (Exception e) {

        }
        return  null;
    }
}
