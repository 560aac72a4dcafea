/*
 * Copies ad details out of a JSON object into the inherited AdsDetail fields. Keys are looked up
 * through FieldNames.getFieldName, and text and integer values are read separately.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad2;

import com.b.w.core.detail.AdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import org.json.JSONObject;

public class AdMaterialCopy extends AdsDetail {


    /**
     * Each call replaces all thirteen fields. A missing key leaves "" for a string field and 0 for
     * an int field, through optString and optInt.
     */
    public void parseJson(JSONObject jsonObject) {
        try{
            title = jsonObject.optString(FieldNames.getFieldName("",""));
            pkgName = jsonObject.optString(FieldNames.getFieldName("",""));
            desc = jsonObject.optString(FieldNames.getFieldName("",""));
            creative = jsonObject.optString(FieldNames.getFieldName("",""));
            compaign = jsonObject.optString(FieldNames.getFieldName("",""));
            videoLink = jsonObject.optString(FieldNames.getFieldName("",""));
            // type, width and height take 0 when their value is absent or not numeric.
            type = jsonObject.optInt(FieldNames.getFieldName("",""));
            width = jsonObject.optInt(FieldNames.getFieldName("",""));
            height = jsonObject.optInt(FieldNames.getFieldName("",""));
            landingPage = jsonObject.optString(FieldNames.getFieldName("",""));
            deepLink = jsonObject.optString(FieldNames.getFieldName("",""));
            iconUrl = jsonObject.optString(FieldNames.getFieldName("",""));
            coverUrl = jsonObject.optString(FieldNames.getFieldName("",""));

        }catch (Exception e){

        }
    }
}
