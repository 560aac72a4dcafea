/*
 * Builds a map of ad details (app name, package, version, corporation, download URL, title,
 * description, button text, deep link, media links, size) from an ad object by walking its fields
 * with FieldObject lookups. The code fills one AdsDetail step by step. Some later sources
 * overwrite earlier values, and others only fill values that are still empty. The map comes from
 * detail.getAll(). SplashAdDetailLoader calls this with an object it takes from a CSJSplashAd.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class AdDetailParser {
    /**
     * A null input returns null at once, and the catch returns null if any lookup or cast throws.
     * A caller therefore gets either a map built from a full pass or null, never a map from a pass
     * that stopped halfway.
     */
    public static Map parseAdDetail(Object source) {
        if (source == null) {
            return null;
        } else {
            try {
                FieldObject object = FieldObject.newFieldObject(source);
                AdsDetail detail = new AdsDetail();
                FieldObject nested;
                // The first nested object supplies app name, package, version and corporation. A
                // null from means the field is absent, and all four then stay unset for the next
                // block to fill.
                nested = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", ""));
                if (nested.from != null) {
                    detail.appName = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.pkgName = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.appVersion = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.corp = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                }

                // The second nested object only backs up app name and package, which are read here
                // only if still empty, so values from the first block win. The download URL comes
                // from this object alone.
                nested = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", ""));
                if (nested.from != null) {
                    if (TextUtils.isEmpty(detail.appName)) {
                        detail.appName = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    }

                    if (TextUtils.isEmpty(detail.pkgName)) {
                        detail.pkgName = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    }

                    detail.downloadUrl = nested.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                }

                detail.title = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                detail.desc = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                detail.buttonText = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                // The deep link is read two levels down first. If that is null or ""
                // (TextUtils.isEmpty treats both as empty), a top-level field is tried instead.
                detail.deepLink = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                if (TextUtils.isEmpty(detail.deepLink)) {
                    detail.deepLink = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                }

                // Cover, video and end-card links each sit three levels deep. The flagged block
                // below may overwrite the cover and video links, and the list step may still fill
                // an empty cover.
                detail.coverUrl = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                detail.videoLink = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                detail.endCard = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                detail.iconUrl = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                // The landing page prefers a top-level field and uses the two-level path only when
                // that field is empty.
                detail.landingPage = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                if (TextUtils.isEmpty(detail.landingPage)) {
                    detail.landingPage = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                }

                // When this flag is set, media details come from the nested object instead
                Boolean flagValue = (Boolean) object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asClz(Boolean.class);
                // Boolean.TRUE.equals turns a null or false flag into false, so a missing flag
                // never enters the block.
                boolean useNested = Boolean.TRUE.equals(flagValue);
                if (useNested == true) {
                    // When the flag is true, description, video, cover and icon are overwritten
                    // even if the new value is empty. Width and height are cast straight from the
                    // raw from values.
                    detail.desc = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.videoLink = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.coverUrl = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.iconUrl = object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.width = (Integer)object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).from;
                    detail.height = (Integer)object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).from;
                }

                // The list may be null, which the check below covers, and only its first element
                // is read. Its width and height replace any set by the flagged block: a flagged
                // 640x360 and a first item of 720x1280 end as 720x1280.
                ArrayList list = (ArrayList)object.getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asClz(ArrayList.class);
                if (list != null && list.size() > 0) {
                    detail.width = (Integer)FieldObject.newFieldObject(list.get(0)).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).from;
                    detail.height = (Integer)FieldObject.newFieldObject(list.get(0)).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).from;
                    // The cover from the list item is used only if every earlier source left it
                    // empty.
                    if (TextUtils.isEmpty(detail.coverUrl)) {
                        detail.coverUrl = FieldObject.newFieldObject(list.get(0)).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys.FieldNames.fieldName("", "")).asString();
                    }
                }

                return detail.getAll();
            } catch (Exception e) {
                return null;
            }
        }
    }

}
