/*
 * Reads ad content out of an arbitrary ad object by walking its fields with FieldObject, fills an
 * AdsDetail, and returns that detail's getAll() map. Fields are read in a fixed order, and later
 * steps overwrite or back-fill earlier ones. A second app-info object fills gaps left by the
 * first, and deep link and landing page fall back to other paths. A boolean flag swaps in another
 * set of media fields, and the first image-list entry finally supplies the size and, if still
 * needed, the cover. Any exception makes the whole call return null rather than a partial map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用来提取广告详情
 */
public class AdsDetailExtractor {

    /**
     * Returns null for null input or on any exception; otherwise it returns the map from
     * AdsDetail.getAll after every step below has run.
     */
    public static Map extractDetail(Object csjMaterialMeta) {
        if (csjMaterialMeta == null) {
            return null;
        }
        try {
            // Every lookup below starts from this wrapper; the null checks on from that follow are
            // how an absent nested object is detected.
            FieldObject fieldObject = FieldObject.newFieldObject(csjMaterialMeta);
            AdsDetail detail = new AdsDetail();
            {
                // 解析应用信息
                FieldObject packageNameObj = fieldObject.getByFieldName(
                        FieldKeys.FieldNames.fieldName("", ""));
                // The four app fields are read only when this nested object is present; otherwise
                // they stay unset and the next block may fill them.
                if (packageNameObj.from != null) {
                    // 如果有这个字段，可以解析出来
                    detail.appName = packageNameObj.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.pkgName = packageNameObj.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.appVersion = packageNameObj.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", "")).asString();
                    detail.corp = packageNameObj.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", "")).asString();
                }

                FieldObject uprotecInfoObj = fieldObject.getByFieldName(
                        FieldKeys.FieldNames.fieldName("", ""));
                if (uprotecInfoObj.from != null) {
                    // 如果应用详情不完整，这里解析一下
                    if (TextUtils.isEmpty(detail.appName)) {
                        detail.appName = uprotecInfoObj.getByFieldName(
                                FieldKeys.FieldNames.fieldName("", "")).asString();
                    }
                    if (TextUtils.isEmpty(detail.pkgName)) {
                        detail.pkgName = uprotecInfoObj.getByFieldName(
                                FieldKeys.FieldNames.fieldName("", "")).asString();
                    }

                    // Unlike the names, downloadUrl is taken unconditionally whenever this object
                    // exists.
                    detail.downloadUrl = uprotecInfoObj.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", "")).asString();
                }

                detail.title = fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", "")).asString();
                detail.desc = fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", "")).asString();

                detail.buttonText = fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                        .asString();
                detail.deepLink = fieldObject.getByFieldName(
                        FieldKeys.FieldNames.fieldName("", ""))
                        .getByFieldName(FieldKeys.FieldNames.fieldName("", "")).asString();

                // TextUtils.isEmpty treats null and "" alike, so the top-level field is used
                // whenever the nested path yields nothing.
                if (TextUtils.isEmpty(detail.deepLink)) {
                    detail.deepLink = fieldObject.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", ""))
                            .asString();
                }
                detail.coverUrl =
                        fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .asString();
                detail.videoLink = fieldObject.getByFieldName(
                        FieldKeys.FieldNames.fieldName("", ""))
                        .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                        .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                        .asString();
                detail.endCard =
                        fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .asString();
                detail.iconUrl = fieldObject.getByFieldName(
                        FieldKeys.FieldNames.fieldName("", ""))
                        .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                        .asString();

                detail.landingPage =
                        fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .asString();

                // Same fallback pattern as the deep link: the nested path is used only when the
                // direct landing-page field is empty.
                if (TextUtils.isEmpty(detail.landingPage)) {
                    detail.landingPage =
                            fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                    .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                    .asString();
                }
                // Boolean.TRUE.equals is false for null or any other value, so this branch runs
                // only when the nested value is exactly true; it then overwrites desc, videoLink,
                // coverUrl and iconUrl from above, even with empty values.
                if (Boolean.TRUE.equals(fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                        .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                        .asClz(Boolean.class))) {
                    detail.desc = fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .asString();
                    detail.videoLink = fieldObject.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", ""))
                            .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .asString();

                    detail.coverUrl = fieldObject.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", ""))
                            .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .asString();
                    detail.iconUrl = fieldObject.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", ""))
                            .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .asString();

                    // The raw value is cast to Integer; a value of another type throws
                    // ClassCastException, which the catch below turns into a null result for the
                    // whole extraction.
                    detail.width = (Integer) fieldObject.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", ""))
                            .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .from;

                    detail.height = (Integer) fieldObject.getByFieldName(
                            FieldKeys.FieldNames.fieldName("", ""))
                            .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                            .from;
                }

                // Runs after the flag branch, so a non-empty list overrides any width and height
                // set there; only element 0 is consulted.
                Object imgListObj = fieldObject.getByFieldName(FieldKeys.FieldNames.fieldName("", "")).asClz(ArrayList.class);
                // 取列表第一项的宽高，封面为空时也从中取
                if (imgListObj != null) {
                    if (((ArrayList) imgListObj).size() > 0) {
                        detail.width = (Integer) FieldObject.newFieldObject(
                                ((ArrayList) imgListObj).get(0))
                                .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .from;
                        detail.height = (Integer) FieldObject.newFieldObject(
                                ((ArrayList) imgListObj).get(0))
                                .getByFieldName(FieldKeys.FieldNames.fieldName("", ""))
                                .from;
                        // The cover comes from the list only when neither the three-level path nor
                        // the flag branch produced one.
                        if (TextUtils.isEmpty(detail.coverUrl)) {
                            detail.coverUrl =
                                    FieldObject.newFieldObject(((ArrayList) imgListObj).get(0))
                                            .getByFieldName(FieldKeys.FieldNames.fieldName("",
                                                    ""))
                                            .asString();
                        }
                    }
                }
            }

            return detail.getAll();

        } catch (Exception e) {
            // Any failure, including a bad cast, discards every field gathered so far.
            return null;
        }
    }
}
