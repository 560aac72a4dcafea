/*
 * Fills the ad fields inherited from AdsDetail (package name, title, description, icon, cover,
 * button text, deep link, landing page and video link) from a FieldObject, and passes the
 * inherited map through getAll unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail2;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;

import java.util.HashMap;

public class AdsDetailInfo extends AdsDetail {

    /**
     * Key computed once at class load through FieldNames.fieldName; nothing in this class reads
     * it.
     */
    public static final String fieldKey = FieldNames.fieldName("","");

    @Override
    public HashMap getAll() {
        return super.getAll();
    }

    /**
     * Each field is set only when its lookup returns non-null, so a partial FieldObject updates
     * just the fields it carries and leaves the rest as they were. Each lookup runs twice per
     * field, once for the check and once for the value.
     */
    public void parseFields(FieldObject fields) {

        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            pkgName=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            title=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            desc=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            iconUrl=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            coverUrl=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            buttonText=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            deepLink=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            landingPage=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
        if(fields.getByFieldName(FieldNames.fieldName("","")) != null) {
            videoLink=fields.getByFieldName(FieldNames.fieldName("","")).asString();
        }
    }
}
