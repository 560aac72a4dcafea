/*
 * Copies ad details out of an arbitrary ad object into an AdsDetail and returns that detail's map,
 * or null. The object is wrapped in a FieldObject and read through chains of field lookups whose
 * names come from StringDecoder. Later blocks can overwrite fields set by earlier ones, so the
 * order of the blocks decides which source wins for each field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds only the static mapper and keeps no state between calls.
 */
public class AdsDetailMapper2 {

    /**
     * Returns null for null input and also whenever any step throws, because the catch below
     * swallows every Exception, so one bad field loses the whole result.
     */
    public static Map toDetailMap(Object adsObject) {
        if (adsObject == null) {
            return null;
        }
        try {

            FieldObject json = FieldObject.newFieldObject(adsObject);

            AdsDetail detail = new AdsDetail();
            FieldObject appInfoInJson = json.getByFieldName(StringDecoder.decode("", ""));
            // The sub-object is read only when it actually wraps a value; if it is missing, the
            // four app fields stay unset.
            if (null != appInfoInJson.from) {
                detail.appName = appInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString();
                detail.pkgName = appInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString();
                detail.appVersion = appInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString();
                detail.corp = appInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString();

            }

            FieldObject downloadInfoInJson = json.getByFieldName(StringDecoder.decode("", ""));
            if (null != downloadInfoInJson.from) {
                // Download info fills the name and package only when the app info left them empty.
                // For example, an empty app name from the block above and a download-side name of
                // "X" gives "X", while a non-empty earlier value is kept. The download URL has no
                // such check.
                detail.appName = TextUtils.isEmpty(detail.appName) ? downloadInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString() : detail.appName;
                detail.pkgName = TextUtils.isEmpty(detail.pkgName) ? downloadInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString() : detail.pkgName;
                detail.downloadUrl = downloadInfoInJson.getByFieldName(StringDecoder.decode("", "")).asString();

            }

            detail.title = json.getByFieldName(StringDecoder.decode("", "")).asString();
            detail.desc = json.getByFieldName(StringDecoder.decode("", "")).asString();
            detail.buttonText = json.getByFieldName(StringDecoder.decode("", "")).asString();

            // The nested deep link is preferred here, whereas the landing page below prefers the
            // top-level value and falls back to the nested one.
            String tmpDeeplink = json.getByFieldName(StringDecoder.decode("", "")).getByFieldName(StringDecoder.decode("", "")).asString();
            if (!TextUtils.isEmpty(tmpDeeplink)) {
                detail.deepLink = tmpDeeplink;
            } else {// deeplink 如果为空则取一级的字段
                detail.deepLink = json.getByFieldName(StringDecoder.decode("", "")).asString();
            }

            detail.coverUrl = json.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();
            detail.videoLink = json.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            detail.endCard = json.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            detail.iconUrl = json.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asString();

            String landingPage1 = json.getByFieldName(StringDecoder.decode("", "")).asString();
            if (!TextUtils.isEmpty(landingPage1)) {
                detail.landingPage = landingPage1;
            } else {
                detail.landingPage = json.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
            }

            // A null result and false both skip the override block.
            Boolean useNestedCreative = (Boolean) json.getByFieldName(StringDecoder.decode("", ""))
                    .getByFieldName(StringDecoder.decode("", "")).asClz(Boolean.class);
            // 标志为真时用嵌套对象中的素材覆盖上面的字段
            if (useNestedCreative != null && useNestedCreative) {
                detail.desc = json.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();

                detail.videoLink = json.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();
                detail.coverUrl = json.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).asString();

                detail.iconUrl = json.getByFieldName(StringDecoder.decode("", "")).getByFieldName(StringDecoder.decode("", "")).asString();

                // The looked-up value is cast straight to Integer, so any other type throws and
                // the method returns null.
                detail.width = (Integer) json.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).from;

                detail.height = (Integer) json.getByFieldName(StringDecoder.decode("", ""))
                        .getByFieldName(StringDecoder.decode("", "")).from;
            }


            // This runs after the flag block, so a non-empty list replaces the width and height
            // set there with those of its first element.
            Object coverImages = json.getByFieldName(StringDecoder.decode("", "")).asClz(ArrayList.class);


            if (coverImages != null && ((ArrayList) coverImages).size() > 0) {
                detail.width = (Integer) FieldObject.newFieldObject(((ArrayList) coverImages).get(0)).getByFieldName(StringDecoder.decode("", "")).from;
                detail.height = (Integer) FieldObject.newFieldObject(((ArrayList) coverImages).get(0)).getByFieldName(StringDecoder.decode("", "")).from;

                // The first image supplies a cover URL only when neither the earlier paths nor the
                // flag block produced one.
                if (TextUtils.isEmpty(detail.coverUrl)) {
                    detail.coverUrl = FieldObject.newFieldObject(((ArrayList) coverImages).get(0)).getByFieldName(StringDecoder.decode("", "")).asString();
                }
            }

            // Reached only if every lookup and cast above succeeded.
            return detail.getAll();

        } catch (Exception e) {

        }
        return null;
    }
}
