package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.keys.FieldKeys;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * AdDetailModel is the base class for information collected
 * that is common to all ad types.
 */
public class AdDetailModel extends AdsDetail {

    public static final String KEY_1 = FieldKeys.fieldName("", "");

    public static final String KEY_2 = FieldKeys.fieldName("", "");

    public static final String KEY_3 = FieldKeys.fieldName("", "");

    public static final String KEY_4 = FieldKeys.fieldName("", "");

    public static final String KEY_5 = FieldKeys.fieldName("", "");

    public static final String KEY_6 = FieldKeys.fieldName("", "");

    public static final String KEY_7 = FieldKeys.fieldName("", "");

    public static final String KEY_8 = FieldKeys.fieldName("", "");

    public static final String KEY_9 = FieldKeys.fieldName("", "");

    public static final String KEY_10 = FieldKeys.fieldName("", "");

    public static final String KEY_11 = FieldKeys.fieldName("", "");

    public static final String KEY_12 = FieldKeys.fieldName("", "");

    public static final String KEY_13 = FieldKeys.fieldName("", "");

    public static final String KEY_14 = FieldKeys.fieldName("", "");

    public static final String KEY_15 = FieldKeys.fieldName("", "");

    public static final String KEY_16 = FieldKeys.fieldName("", "");

    // added to the detail map when set
    public String extraValue;

    // only shown by toString
    public String extraNote;

    // map pattern to strings
    public static String keyForType(int type) {
        switch (type) {
            case 1: return FieldKeys.fieldName("", "");
            case 2: return FieldKeys.fieldName("", "");
            case 3: return FieldKeys.fieldName("", "");
            case 4: return FieldKeys.fieldName("", "");
            default: return FieldKeys.fieldName("", "") + type;
        }
    }

    /**
     * Store all collected ad details in a hash map.
     * @return a hash map containing values for all set fields.
     */
    @Override
    public HashMap getAll() {
        HashMap map = super.getAll();

        // If the extra value was set append it to the hash map.
        if(!TextUtils.isEmpty(extraValue)) {
            map.put(FieldKeys.fieldName("", ""), extraValue);
        }

        return map;
    }

    /**
     * Fills the ad details from the given JSON object.
     *
     * @param adObj
     */
    public void parseJson(JSONObject adObj){
        title = adObj.optString(FieldKeys.fieldName("", ""));
        desc = adObj.optString(FieldKeys.fieldName("", ""));
        buttonText = adObj.optString(FieldKeys.fieldName("", ""));
        deepLink = adObj.optString(FieldKeys.fieldName("", ""));
        corp = adObj.optString(FieldKeys.fieldName("", ""));
        videoLink = adObj.optString(FieldKeys.fieldName("", ""));
        landingPage = adObj.optString(FieldKeys.fieldName("", ""));
        endCard = adObj.optString(FieldKeys.fieldName("", ""));

        JSONObject appInfo = adObj.optJSONObject(FieldKeys.fieldName("", ""));
        if(appInfo != null){
            appName = appInfo.optString(FieldKeys.fieldName("", ""));
            appVersion = appInfo.optString(FieldKeys.fieldName("", ""));

            if(appInfo.has(FieldKeys.fieldName("", ""))){
                pkgName = appInfo.optString(FieldKeys.fieldName("", ""));
            }else if(appInfo.has(FieldKeys.fieldName("", ""))){
                pkgName = appInfo.optString(FieldKeys.fieldName("", ""));
            }

            if(appInfo.has(FieldKeys.fieldName("", ""))){
                downloadUrl = appInfo.optString(FieldKeys.fieldName("", ""));
            }
        }

        coverUrl = adObj.optString(FieldKeys.fieldName("", ""));
        iconUrl = adObj.optString(FieldKeys.fieldName("", ""));
        type = adObj.optInt(FieldKeys.fieldName("", ""));
        if(TextUtils.isEmpty(landingPage)){
            landingPage = adObj.optString(FieldKeys.fieldName("", ""));
        }
        width = adObj.optInt(FieldKeys.fieldName("", ""));
        height = adObj.optInt(FieldKeys.fieldName("", ""));
    }

    @Override
    public String toString() {
        return FieldKeys.fieldName("", "") + corp + '\'' +
                FieldKeys.fieldName("", "") + pkgName + '\'' +
                FieldKeys.fieldName("", "") + creative + '\'' +
                FieldKeys.fieldName("", "") + compaign + '\'' +
                FieldKeys.fieldName("", "") + cta +  '\'' +
                FieldKeys.fieldName("", "") + deepLink + '\'' +
                FieldKeys.fieldName("", "") + landingPage + '\'' +
                FieldKeys.fieldName("", "") + pkgName + '\'' +
                FieldKeys.fieldName("", "") + videoLink + '\'' +
                FieldKeys.fieldName("", "") + extraNote + '\'' +
                FieldKeys.fieldName("", "") + downloadUrl + '\'' +
                '}';
    }
}
