package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;

import java.util.Map;

import org.json.JSONObject;

public class AdsDetailMapper {
    public static Map toAdsDetailMap(Object adData) {
        if (adData == null) return null;
        try {
            FieldObject root = FieldObject.newFieldObject(adData);

            AdsDetail detail = new AdsDetail();

            FieldObject detailLabelObj = root.getByFieldName(FieldNames.lookup("",""));
            if (detailLabelObj.from != null) {
                String detailStr = detailLabelObj.asString();
                if (detailStr != null && !detailStr.isEmpty()) {
                    JSONObject jo = new JSONObject(detailStr);
                    detail.appName = jo.getString(FieldNames.lookup("",""));
                    detail.pkgName = jo.getString(FieldNames.lookup("",""));
                    detail.appVersion = jo.getString(FieldNames.lookup("",""));
                    detail.corp = jo.getString(FieldNames.lookup("",""));
                }
            }

            FieldObject downLabelObj = root.getByFieldName(FieldNames.lookup("",""));
            if (downLabelObj.from != null) {
                if (TextUtils.isEmpty(detail.appName)) {
                    detail.appName = downLabelObj.getByFieldName(FieldNames.lookup("","")).asString();
                }
                if (TextUtils.isEmpty(detail.pkgName)) {
                    detail.pkgName = downLabelObj.getByFieldName(FieldNames.lookup("","")).asString();
                }
                detail.downloadUrl = downLabelObj.getByFieldName(FieldNames.lookup("", "")).asString();
            }

            detail.title = root.getByFieldName(FieldNames.lookup("", "")).asString();
            detail.desc = root.getByFieldName(FieldNames.lookup("", "")).asString();
            detail.buttonText = root.getByFieldName(FieldNames.lookup("", "")).asString();
            detail.landingPage = root.getByFieldName(FieldNames.lookup("", "")).asString();

            return detail.getAll();
        } catch (Exception ignore) {}
        return null;
    }
}
