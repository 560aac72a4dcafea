/*
 * Reads ad details out of an arbitrary ad object by walking its fields through FieldObject,
 * filling one AdsDetail and returning its getAll() map. Each value comes from a fixed field path.
 * Several values have a primary path and a fallback that is read only when the first result is
 * empty. Later steps may overwrite earlier ones, so the order of the blocks decides which source
 * wins. A null input or any exception, including a failed cast, yields null instead of a partial
 * map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;

import java.util.ArrayList;
import java.util.Map;

/**
 * 从广告对象中提取详情信息
 */
public class AdDetailExtractor {

    /**
     * 从广告对象中提取详细信息
     * @param ad 广告对象
     * @return 广告详情Map，失败返回null
     */
    public static Map extractAdDetail(Object ad) {
        if (ad == null) {
            return null;
        }
        try {
            FieldObject adObj = FieldObject.newFieldObject(ad);
            AdsDetail adsDetail = new AdsDetail();

            // 提取应用信息
            FieldObject appObj = adObj.getByFieldName(FieldNames.decode("", ""));
            // A null from marks a missing nested object, so this block is skipped and its four
            // fields stay unset for the download block to fill.
            if (appObj.from != null) {
                adsDetail.appName = appObj.getByFieldName(FieldNames.decode("", "")).asString();
                adsDetail.pkgName = appObj.getByFieldName(FieldNames.decode("", "")).asString();
                adsDetail.appVersion = appObj.getByFieldName(FieldNames.decode("", "")).asString();
                adsDetail.corp = appObj.getByFieldName(FieldNames.decode("", "")).asString();
            }

            // 补充应用名、包名及下载地址
            FieldObject downloadObj = adObj.getByFieldName(FieldNames.decode("", ""));
            if (downloadObj.from != null) {
                // The download object only fills names that are still empty, so app-info values
                // win: if pkgName is already set, the download package name is ignored.
                // downloadUrl, by contrast, is taken from here whenever this object exists.
                if (TextUtils.isEmpty(adsDetail.appName)) {
                    adsDetail.appName = downloadObj.getByFieldName(FieldNames.decode("", "")).asString();
                }
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = downloadObj.getByFieldName(FieldNames.decode("", "")).asString();
                }
                adsDetail.downloadUrl = downloadObj.getByFieldName(FieldNames.decode("", "")).asString();
            }

            // 基本信息
            adsDetail.title = adObj.getByFieldName(FieldNames.decode("", "")).asString();
            adsDetail.desc = adObj.getByFieldName(FieldNames.decode("", "")).asString();
            adsDetail.buttonText = adObj.getByFieldName(FieldNames.decode("", "")).asString();

            // 深度链接
            adsDetail.deepLink = adObj.getByFieldName(FieldNames.decode("", "")).getByFieldName(FieldNames.decode("", "")).asString();
            // The nested deep link takes priority, and the flat field is read only when the nested
            // one is null or empty.
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = adObj.getByFieldName(FieldNames.decode("", "")).asString();
            }

            // 图片/视频资源
            adsDetail.coverUrl = adObj.getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).asString();

            adsDetail.videoLink = adObj.getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).asString();

            adsDetail.endCard = adObj.getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).asString();

            adsDetail.iconUrl = adObj.getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).asString();

            // 落地页
            adsDetail.landingPage = adObj.getByFieldName(FieldNames.decode("", "")).asString();
            // Same fallback pattern: the nested landing page is used only if the direct field gave
            // null or an empty string.
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).asString();
            }

            // 标志为真时，用另一组数据覆盖描述、素材及尺寸
            Boolean hasVideo = (Boolean) adObj.getByFieldName(FieldNames.decode("", "")).
                    getByFieldName(FieldNames.decode("", "")).asClz(Boolean.class);
            // A null flag counts as false. When it is true, this block replaces desc, video, cover
            // and icon unconditionally, even with empty values, and also sets width and height.
            if (hasVideo != null && hasVideo) {
                adsDetail.desc = adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).asString();
                adsDetail.videoLink = adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).asString();
                adsDetail.coverUrl = adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).asString();
                adsDetail.iconUrl = adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).asString();
                // The raw from value is cast straight to Integer, and any other type throws
                // ClassCastException, which the catch turns into a null result for the whole ad.
                adsDetail.width = (Integer) adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).from;
                adsDetail.height = (Integer) adObj.getByFieldName(FieldNames.decode("", "")).
                        getByFieldName(FieldNames.decode("", "")).from;
            }

            // 取列表第一项的尺寸，封面为空时一并补充
            ArrayList imgList = (ArrayList) adObj.getByFieldName(FieldNames.decode("", "")).
                    asClz(ArrayList.class);
            // This runs after the flag block, so a non-empty list overwrites the width and height
            // set there. The cover from index 0 is used only when no earlier step produced one.
            if (imgList != null && imgList.size() > 0) {
                adsDetail.width = (Integer) FieldObject.newFieldObject(imgList.get(0)).
                        getByFieldName(FieldNames.decode("", "")).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(imgList.get(0)).
                        getByFieldName(FieldNames.decode("", "")).from;
                if (TextUtils.isEmpty(adsDetail.coverUrl)) {
                    adsDetail.coverUrl = FieldObject.newFieldObject(imgList.get(0)).
                            getByFieldName(FieldNames.decode("", "")).asString();
                }
            }

            // The returned map comes from AdsDetail.getAll(), so its keys and contents are defined
            // there.
            return adsDetail.getAll();
        } catch (Exception e) {
            // 出错时返回null
            return null;
        }
    }
}
