/*
 * Turns an ad object into a map of ad details by walking its fields through FieldObject, using
 * keys that FieldNames supplies, and filling an AdsDetail whose getAll() gives the result. Both
 * methods read app metadata first. A second, download-related group then fills only an app name or
 * package that is still empty, and title, description, button text and landing page come from the
 * root. The second method also gathers deep link, media links, icon and size, and later steps can
 * overwrite earlier ones. Any exception during the walk makes a method return null instead of a
 * partial map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class AdsDetailMapper {
    /**
     * Returns null for null input. The detail label at the root holds a JSON string whose keys
     * supply app name, package, version and corp. JSONObject.getString throws if a key is absent,
     * so one missing key ends the whole mapping with null rather than skipping that field.
     */
    public static Map toAdsDetailMap(Object adData) {
        if (adData == null) return null;
        try {
            FieldObject root = FieldObject.newFieldObject(adData);

            AdsDetail detail = new AdsDetail();

            FieldObject detailLabelObj = root.getByFieldName(FieldNames.lookup("",""));
            // A from of null marks an absent field; the JSON block is then skipped and the app
            // fields stay unset for the fallback below.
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
                // This group only fills an app name or package the JSON left null or empty, while
                // downloadUrl is taken from it unconditionally.
                if (TextUtils.isEmpty(detail.appName)) {
                    detail.appName = downLabelObj.getByFieldName(FieldNames.lookup("","")).asString();
                }
                if (TextUtils.isEmpty(detail.pkgName)) {
                    detail.pkgName = downLabelObj.getByFieldName(FieldNames.lookup("","")).asString();
                }
                detail.downloadUrl = downLabelObj.getByFieldName(FieldNames.lookup("", "")).asString();
            }

            // These root fields are read without checking from and have no fallback source.
            detail.title = root.getByFieldName(FieldNames.lookup("", "")).asString();
            detail.desc = root.getByFieldName(FieldNames.lookup("", "")).asString();
            detail.buttonText = root.getByFieldName(FieldNames.lookup("", "")).asString();
            detail.landingPage = root.getByFieldName(FieldNames.lookup("", "")).asString();

            return detail.getAll();
        } catch (Exception ignore) {}
        return null;
    }

    /**
     * Same null rule as toAdsDetailMap, but app metadata is read as nested fields instead of a
     * JSON string, and keys come from FieldNames.resolve.
     */
    public static Map buildDetailMap(Object object) {
        if (object == null) return null;
        try {
            FieldObject gtM = FieldObject.newFieldObject(object);
            AdsDetail adsDetail = new AdsDetail();

            //应用元数据
            FieldObject appList = gtM.getByFieldName(FieldNames.resolve("", ""));
            if (appList.from != null) {
                adsDetail.appName = appList.getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.pkgName = appList.getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.appVersion = appList.getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.corp = appList.getByFieldName(FieldNames.resolve("", "")).asString();
            }
            //下载链接元数据
            FieldObject linkList = gtM.getByFieldName(FieldNames.resolve("", ""));
            // As in the first method, this group only fills an app name or package left empty
            // above, so an absent app group lets it supply both.
            if (linkList.from != null) {
                if(TextUtils.isEmpty(adsDetail.appName))
                    adsDetail.appName = linkList.getByFieldName(FieldNames.resolve("", "")).asString();
                if(TextUtils.isEmpty(adsDetail.pkgName))
                    adsDetail.pkgName = linkList.getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.downloadUrl = linkList.getByFieldName(FieldNames.resolve("", "")).asString();
            }
            //标题
            adsDetail.title = gtM.getByFieldName(FieldNames.resolve("", "")).asString();
            //描述
            adsDetail.desc = gtM.getByFieldName(FieldNames.resolve("", "")).asString();
            //跳转按钮文案
            adsDetail.buttonText = gtM.getByFieldName(FieldNames.resolve("", "")).asString();
            //DL
            adsDetail.deepLink =
                    gtM.getByFieldName(FieldNames.resolve("", "")).
                            getByFieldName(FieldNames.resolve("", "")).
                            asString();
            // If the nested deep link comes back null or empty, a flat root field is tried
            // instead.
            if(TextUtils.isEmpty(adsDetail.deepLink)){
                adsDetail.deepLink =
                        gtM.getByFieldName(FieldNames.resolve("", "")).
                                asString();
            }

            //cover
            adsDetail.coverUrl = gtM.getByFieldName(FieldNames.resolve("", ""))
                    .getByFieldName(FieldNames.resolve("", ""))
                    .getByFieldName(FieldNames.resolve("", "")).asString();

            //video
            adsDetail.videoLink = gtM.getByFieldName(FieldNames.resolve("", ""))
                    .getByFieldName(FieldNames.resolve("", ""))
                    .getByFieldName(FieldNames.resolve("", "")).asString();

            //end card
            adsDetail.endCard =
                    gtM.getByFieldName(FieldNames.resolve("", ""))
                            .getByFieldName(FieldNames.resolve("", ""))
                            .getByFieldName(FieldNames.resolve("", "")).asString();
            //icon
            adsDetail.iconUrl =
                    gtM.getByFieldName(FieldNames.resolve("", ""))
                            .getByFieldName(FieldNames.resolve("", "")).asString();

            //直接跳转链接
            adsDetail.landingPage = gtM.getByFieldName(FieldNames.resolve("", ""))
                    .asString();
            // Landing page tries the flat root field first and the nested path second, the reverse
            // of the deep link order.
            if(TextUtils.isEmpty(adsDetail.landingPage)){
                adsDetail.landingPage = gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", ""))
                        .asString();
            }

            //标志为true时，用其中的字段覆盖描述、视频、封面、图标及宽高
            Boolean useOverride = (Boolean) gtM.getByFieldName(FieldNames.resolve("", ""))
                    .getByFieldName(FieldNames.resolve("", "")).
                            asClz(Boolean.class);
            // A null flag counts as false. When it is true, the override values replace desc,
            // video, cover and icon even if they are empty. Width and height are cast straight
            // from the raw values, so a non-Integer value throws and the method returns null.
            if (useOverride != null && useOverride) {
                adsDetail.desc = gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.videoLink = gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.coverUrl = gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.iconUrl = gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", "")).asString();
                adsDetail.width = (Integer) gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", "")).from;
                adsDetail.height = (Integer) gtM.getByFieldName(FieldNames.resolve("", ""))
                        .getByFieldName(FieldNames.resolve("", "")).from;
            }

            //列表非空时，取第一个元素的宽高；封面为空时也取其封面
            ArrayList l = (ArrayList) gtM.getByFieldName(FieldNames.resolve("", ""))
                    .asClz(ArrayList.class);
            // An empty or absent list leaves the size as set above. Otherwise the first element's
            // width and height replace any override size, and its cover is used only when no cover
            // was found so far. For example, with an override width of 640 and a first element
            // width of 720, the result width is 720.
            if (l != null && l.size() > 0) {
                adsDetail.width = (Integer)FieldObject.newFieldObject(l.get(0))
                .getByFieldName(FieldNames.resolve("", "")).from;
                adsDetail.height = (Integer)FieldObject.newFieldObject(l.get(0))
                        .getByFieldName(FieldNames.resolve("", "")).from;
                if(TextUtils.isEmpty(adsDetail.coverUrl))
                    adsDetail.coverUrl =
                        FieldObject.newFieldObject(l.get(0))
                                .getByFieldName(FieldNames.resolve("", "")).asString();
            }
return adsDetail.getAll();
        } catch (Exception e) {
            // Any failure, such as a ClassCastException from the size or list casts, discards
            // everything collected so far and returns null.
            return null;
        }
    }
}
