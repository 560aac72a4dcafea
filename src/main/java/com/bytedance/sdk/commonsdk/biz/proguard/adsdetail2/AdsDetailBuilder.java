package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.FieldNames;

import java.util.ArrayList;
import java.util.Map;

public class AdsDetailBuilder {

    public static Map buildDetailMap(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            FieldObject adsInfo = FieldObject.newFieldObject(obj);
            //广告信息
            AdsDetail ad = new AdsDetail();
            FieldObject finalObj = adsInfo.getByFieldName(FieldNames.decode("",""));
            if (finalObj.from != null) {
                ad.appName = finalObj.getByFieldName(FieldNames.decode("","")).asString();
                ad.pkgName = finalObj.getByFieldName(FieldNames.decode("","")).asString();
                ad.appVersion = finalObj.getByFieldName(FieldNames.decode("","")).asString();
                ad.corp = finalObj.getByFieldName(FieldNames.decode("","")).asString();
            }
            finalObj = adsInfo.getByFieldName(FieldNames.decode("",""));
            if (finalObj.from != null) {
                if (TextUtils.isEmpty(ad.appName)) {
                    ad.appName = finalObj.getByFieldName(FieldNames.decode("","")).asString();
                }
                if (TextUtils.isEmpty(ad.pkgName)) {
                    ad.pkgName = finalObj.getByFieldName(FieldNames.decode("","")).asString();
                }
                ad.downloadUrl = finalObj.getByFieldName(FieldNames.decode("","")).asString();
            }
            ad.title = adsInfo.getByFieldName(FieldNames.decode("","")).asString();
            ad.desc = adsInfo.getByFieldName(FieldNames.decode("","")).asString();
            ad.buttonText = adsInfo.getByFieldName(FieldNames.decode("","")).asString();
            ad.deepLink = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
            if (TextUtils.isEmpty(ad.deepLink)) {
                ad.deepLink = adsInfo.getByFieldName(FieldNames.decode("","")).asString();
            }
            ad.coverUrl = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
            ad.videoLink = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
            ad.endCard = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
            ad.iconUrl = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
            ad.landingPage = adsInfo.getByFieldName(FieldNames.decode("","")).asString();
            if (TextUtils.isEmpty(ad.landingPage)) {
                ad.landingPage = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
            }

            Boolean videoScreenHorizontal = (Boolean) adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("", "")).asClz(Boolean.class);
            if (videoScreenHorizontal) {
                ad.desc = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
                ad.videoLink = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
                ad.coverUrl = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
                ad.iconUrl = adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).asString();
                ad.width = (Integer) adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).from;
                ad.height = (Integer) adsInfo.getByFieldName(FieldNames.decode("","")).getByFieldName(FieldNames.decode("","")).from;
            }

            ArrayList imgs = (ArrayList) adsInfo.getByFieldName(FieldNames.decode("", "")).asClz(ArrayList.class);
            if (imgs != null && imgs.size() > 0) {
                ad.width = (Integer) FieldObject.newFieldObject(imgs.get(0)).getByFieldName(FieldNames.decode("", "")).from;
                ad.height = (Integer) FieldObject.newFieldObject(imgs.get(0)).getByFieldName(FieldNames.decode("", "")).from;
                if (TextUtils.isEmpty(ad.coverUrl)) {
                    ad.coverUrl = FieldObject.newFieldObject(imgs.get(0)).getByFieldName(FieldNames.decode("", "")).asString();
                }
            }
            return ad.getAll();
        }catch (Exception e) {

        }
        return null;
    }
}
