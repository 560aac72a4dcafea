package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads an ad object's fields by name and collects them into an {@link AdsDetail} map.
 */
public class AdDetailParser3 {



    public static Map extractAdDetail(Object objClz) {
        if (objClz == null) {
            return null;
        }
        try {
            FieldObject c2Data = FieldObject.newFieldObject(objClz);
            AdsDetail adsDetail = new AdsDetail();
            {
                FieldObject appInfo = c2Data.getByFieldName(FieldNames.keyOf("", ""));
                if (appInfo.from != null) {
                    adsDetail.appName = appInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                    adsDetail.pkgName = appInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                    adsDetail.appVersion = appInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                    adsDetail.corp = appInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                }
            }
            {
                FieldObject downloadInfo = c2Data.getByFieldName(FieldNames.keyOf("", ""));
                if (downloadInfo.from != null) {
                    if (TextUtils.isEmpty(adsDetail.appName)) {
                        adsDetail.appName = downloadInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                    }
                    if (TextUtils.isEmpty(adsDetail.pkgName)) {
                        adsDetail.pkgName = downloadInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                    }

                    adsDetail.downloadUrl = downloadInfo.getByFieldName(FieldNames.keyOf("", "")).asString();
                }
            }
            adsDetail.title = c2Data.getByFieldName(FieldNames.keyOf("", "")).asString();
            adsDetail.desc = c2Data.getByFieldName(FieldNames.keyOf("", "")).asString();
            adsDetail.buttonText = c2Data.getByFieldName(FieldNames.keyOf("", "")).asString();
            adsDetail.deepLink = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", "")).asString();
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = c2Data.getByFieldName(FieldNames.keyOf("", "")).asString();
            }

            adsDetail.coverUrl = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", "")).asString();

            adsDetail.videoLink = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", "")).asString();

            adsDetail.endCard = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", "")).asString();

            adsDetail.iconUrl = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", "")).asString();

            adsDetail.landingPage = c2Data.getByFieldName(FieldNames.keyOf("", "")).asString();
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", "")).asString();
            }

            if (Boolean.TRUE.equals(c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .getByFieldName(FieldNames.keyOf("", ""))
                    .asClz(Boolean.class))) {

                adsDetail.desc = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                        .getByFieldName(FieldNames.keyOf("", "")).asString();
                adsDetail.videoLink = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                        .getByFieldName(FieldNames.keyOf("", "")).asString();
                adsDetail.coverUrl = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                        .getByFieldName(FieldNames.keyOf("", "")).asString();
                adsDetail.iconUrl = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                        .getByFieldName(FieldNames.keyOf("", "")).asString();
                adsDetail.width = (Integer) c2Data.getByFieldName(FieldNames.keyOf("", ""))
                        .getByFieldName(FieldNames.keyOf("", "")).from;
                adsDetail.height = (Integer) c2Data.getByFieldName(FieldNames.keyOf("", ""))
                        .getByFieldName(FieldNames.keyOf("", "")).from;
            }
            Object imglist = c2Data.getByFieldName(FieldNames.keyOf("", ""))
                    .asClz(ArrayList.class);
            if (imglist != null && ((ArrayList) imglist).size() > 0) {
                adsDetail.width = (Integer) FieldObject.newFieldObject(((ArrayList) imglist).get(0))
                        .getByFieldName(FieldNames.keyOf("", "")).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(((ArrayList) imglist).get(0))
                        .getByFieldName(FieldNames.keyOf("", "")).from;
                if (TextUtils.isEmpty(adsDetail.coverUrl))
                    adsDetail.coverUrl = FieldObject.newFieldObject(((ArrayList) imglist).get(0))
                            .getByFieldName(FieldNames.keyOf("", "")).asString();
            }
            return adsDetail.getAll();
        } catch (Exception e) {
            return null;
        }
    }


}
