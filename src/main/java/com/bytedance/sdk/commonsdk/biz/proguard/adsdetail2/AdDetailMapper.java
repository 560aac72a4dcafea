package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;

import java.util.ArrayList;
import java.util.Map;

public class AdDetailMapper {
    public static Map toDetailMap(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
         
            FieldObject parse = FieldObject.newFieldObject(obj);
           
            AdsDetail detail = new AdsDetail();
           
            FieldObject appInfo = parse.getByFieldName(FieldNames.get("",""));
            if (appInfo.from != null) {
                detail.appName = appInfo.getByFieldName(FieldNames.get("","")).asString();
                detail.pkgName = appInfo.getByFieldName(FieldNames.get("","")).asString();
                detail.appVersion = appInfo.getByFieldName(FieldNames.get("","")).asString();
                detail.corp = appInfo.getByFieldName(FieldNames.get("","")).asString();
            }
            FieldObject androidInfo = parse.getByFieldName(FieldNames.get("",""));
            if (androidInfo.from != null) {
                if (TextUtils.isEmpty(detail.appName)) {
                    detail.appName = androidInfo.getByFieldName(FieldNames.get("","")).asString();
                }
                if (TextUtils.isEmpty(detail.pkgName)){
                    detail.pkgName = androidInfo.getByFieldName(FieldNames.get("","")).asString();
                }
                detail.downloadUrl = androidInfo.getByFieldName(FieldNames.get("","")).asString();
            }

            detail.title = parse.getByFieldName(FieldNames.get("","")).asString();
            detail.desc = parse.getByFieldName(FieldNames.get("","")).asString();
            detail.buttonText = parse.getByFieldName(FieldNames.get("","")).asString();

            //deeplink
            detail.deepLink = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
            if (TextUtils.isEmpty(detail.deepLink)){
                detail.deepLink = parse.getByFieldName(FieldNames.get("","")).asString();
            }


            detail.coverUrl = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
            detail.videoLink = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
            detail.endCard = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
            detail.iconUrl = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();


            detail.landingPage = parse.getByFieldName(FieldNames.get("","")).asString();
            if (TextUtils.isEmpty(detail.landingPage)){
                detail.landingPage = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
            }


            boolean isVideoAd = Boolean.TRUE.equals(parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asClz(Boolean.class));
            if (isVideoAd) {
                detail.desc = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
                detail.videoLink = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
                detail.coverUrl = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
                detail.iconUrl = parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).asString();
                detail.width = (Integer) parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).from;
                detail.height = (Integer) parse.getByFieldName(FieldNames.get("","")).getByFieldName(FieldNames.get("","")).from;
            }

            ArrayList imageModels = (ArrayList) parse.getByFieldName(FieldNames.get("","")).asClz(ArrayList.class);
            if (imageModels!=null && imageModels.size()>0){
                detail.width = (Integer) FieldObject.newFieldObject(imageModels.get(0)).getByFieldName(FieldNames.get("","")).from;
                detail.height = (Integer) FieldObject.newFieldObject(imageModels.get(0)).getByFieldName(FieldNames.get("","")).from;
                if (TextUtils.isEmpty(detail.coverUrl)){
                    detail.coverUrl = FieldObject.newFieldObject(imageModels.get(0)).getByFieldName(FieldNames.get("","")).asString();

                }
            }

            return detail.getAll();
        } catch (Exception e) {
            return null;
        }

    }
}
