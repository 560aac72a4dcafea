package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

public class AdDetailParser2 {

    public static Map parseAdDetail(Object originObj) {
        if (originObj == null) {
            return null;
        }
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(originObj);
            AdsDetail adsDetail = new AdsDetail();
            FieldObject temp = fieldObject.getByFieldName(StringDecoder.decode("", ""));
            if (temp.from != null) {
                adsDetail.appName = temp.getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.pkgName = temp.getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.appVersion = temp.getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.corp = temp.getByFieldName(StringDecoder.decode("", "")).asString();
            }
            temp = fieldObject.getByFieldName(StringDecoder.decode("", ""));
            if (temp.from != null) {
                if (TextUtils.isEmpty(adsDetail.appName)) {
                    adsDetail.appName = temp.getByFieldName(StringDecoder.decode("", "")).asString();
                }
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = temp.getByFieldName(StringDecoder.decode("", "")).asString();
                }
                adsDetail.downloadUrl = temp.getByFieldName(StringDecoder.decode("", "")).asString();
            }

            // 广告标题
            adsDetail.title = fieldObject.getByFieldName(StringDecoder.decode("", "")).asString();
            // 广告文案
            adsDetail.desc = fieldObject.getByFieldName(StringDecoder.decode("", "")).asString();
            // 广告按钮
            adsDetail.buttonText = fieldObject.getByFieldName(StringDecoder.decode("", "")).asString();
            // 媒体跳转地址
            adsDetail.deepLink = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = fieldObject.getByFieldName(StringDecoder.decode("", "")).asString();
            }
            // 广告图片
            adsDetail.coverUrl = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            adsDetail.videoLink = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            adsDetail.endCard = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            adsDetail.iconUrl = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            adsDetail.landingPage = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .asString();
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
            }

            boolean useOverrides = Boolean.TRUE.equals(fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asClz(Boolean.class));

            if (useOverrides) {
                adsDetail.desc = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.videoLink = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.coverUrl = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.iconUrl = fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
                adsDetail.width = (Integer) fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).from;
                adsDetail.height = (Integer) fieldObject.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).from;
            }
            ArrayList images = (ArrayList) fieldObject.getByFieldName(StringDecoder.decode("", ""))
                    .asClz(ArrayList.class);
            if (images != null && images.size() > 0) {

                adsDetail.width = (Integer) FieldObject.newFieldObject(images.get(0))
                        .getByFieldName(StringDecoder.decode("", "")).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(images.get(0))
                        .getByFieldName(StringDecoder.decode("", "")).from;

                if (TextUtils.isEmpty(adsDetail.coverUrl)) {
                    adsDetail.coverUrl = FieldObject.newFieldObject(images.get(0))
                            .getByFieldName(StringDecoder.decode("", "")).asString();
                }
            }
            return adsDetail.getAll();
        } catch (Exception e) {
            return null;
        }
    }
}
