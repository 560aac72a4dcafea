/*
 * Keeps the ad details shared by every ad type on top of AdsDetail, fills them from a JSON ad
 * object in parseJson, and turns them into a map in getAll. Subclasses call super.getAll() first
 * and then add values read from their own SDK object. Every key name is produced at run time by
 * FieldNames.fieldName, both in the constants and in the methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * AdDetailModel is the base class for information collected
 * that is common to all ad types.
 */
public class AdDetailModel extends AdsDetail {

    /**
     * Each key constant is computed once, when the class is initialized, by calling
     * FieldNames.fieldName.
     */
    public static final String KEY_1 = FieldNames.fieldName("", "");

    public static final String KEY_2 = FieldNames.fieldName("", "");

    public static final String KEY_3 = FieldNames.fieldName("", "");

    public static final String KEY_4 = FieldNames.fieldName("", "");

    public static final String KEY_5 = FieldNames.fieldName("", "");

    public static final String KEY_6 = FieldNames.fieldName("", "");

    public static final String KEY_7 = FieldNames.fieldName("", "");

    public static final String KEY_8 = FieldNames.fieldName("", "");

    public static final String KEY_9 = FieldNames.fieldName("", "");

    public static final String KEY_10 = FieldNames.fieldName("", "");

    public static final String KEY_11 = FieldNames.fieldName("", "");

    public static final String KEY_12 = FieldNames.fieldName("", "");

    public static final String KEY_13 = FieldNames.fieldName("", "");

    public static final String KEY_14 = FieldNames.fieldName("", "");

    public static final String KEY_15 = FieldNames.fieldName("", "");

    public static final String KEY_16 = FieldNames.fieldName("", "");

    // added to the detail map when set
    public String extraValue;

    // only shown by toString
    public String extraNote;

    // map pattern to strings
    public static String keyForType(int type) {
        // Types 1 to 4 map to fixed names. Any other value, including 0 or a negative number,
        // takes the default name with the number appended, so 7 yields that name followed by "7".
        switch (type) {
            case 1: return FieldNames.fieldName("", "");
            case 2: return FieldNames.fieldName("", "");
            case 3: return FieldNames.fieldName("", "");
            case 4: return FieldNames.fieldName("", "");
            default: return FieldNames.fieldName("", "") + type;
        }
    }

    /**
     * Store all collected ad details in a hash map.
     * @return a hash map containing values for all set fields.
     */
    @Override
    public HashMap getAll() {
        // Starts from the map built by AdsDetail, so a put below that uses a key already present
        // replaces the base value.
        HashMap map = super.getAll();

        // If the extra value was set append it to the hash map.
        if(!TextUtils.isEmpty(extraValue)) {
            // TextUtils.isEmpty is true for both null and "", so an unset extraValue adds no
            // entry.
            map.put(FieldNames.fieldName("", ""), extraValue);
        }

        return map;
    }

    /**
     * Fills the ad details from the given JSON object.
     *
     * @param adObj
     */
    public void parseJson(JSONObject adObj){
        // adObj must not be null. Each optString returns "" for an absent key, so these fields are
        // overwritten with empty strings rather than left as they were.
        title = adObj.optString(FieldNames.fieldName("", ""));
        desc = adObj.optString(FieldNames.fieldName("", ""));
        buttonText = adObj.optString(FieldNames.fieldName("", ""));
        deepLink = adObj.optString(FieldNames.fieldName("", ""));
        corp = adObj.optString(FieldNames.fieldName("", ""));
        videoLink = adObj.optString(FieldNames.fieldName("", ""));
        landingPage = adObj.optString(FieldNames.fieldName("", ""));
        endCard = adObj.optString(FieldNames.fieldName("", ""));

        // If the nested object is missing, the app name, version, package and download fields keep
        // their earlier values.
        JSONObject appInfo = adObj.optJSONObject(FieldNames.fieldName("", ""));
        if(appInfo != null){
            appName = appInfo.optString(FieldNames.fieldName("", ""));
            appVersion = appInfo.optString(FieldNames.fieldName("", ""));

            // The first key wins when both are present. The second is read only when the first is
            // absent, and if neither is present pkgName is left unchanged.
            if(appInfo.has(FieldNames.fieldName("", ""))){
                pkgName = appInfo.optString(FieldNames.fieldName("", ""));
            }else if(appInfo.has(FieldNames.fieldName("", ""))){
                pkgName = appInfo.optString(FieldNames.fieldName("", ""));
            }

            if(appInfo.has(FieldNames.fieldName("", ""))){
                // Unlike the fields above, downloadUrl is overwritten only when its key is
                // present.
                downloadUrl = appInfo.optString(FieldNames.fieldName("", ""));
            }
        }

        coverUrl = adObj.optString(FieldNames.fieldName("", ""));
        iconUrl = adObj.optString(FieldNames.fieldName("", ""));
        // optInt returns 0 when the key is absent or not numeric, and the same holds for width and
        // height below.
        type = adObj.optInt(FieldNames.fieldName("", ""));
        if(TextUtils.isEmpty(landingPage)){
            // A second key is used only when the first landing page value came back empty.
            landingPage = adObj.optString(FieldNames.fieldName("", ""));
        }
        width = adObj.optInt(FieldNames.fieldName("", ""));
        height = adObj.optInt(FieldNames.fieldName("", ""));
    }

    @Override
    public String toString() {
        // Null fields are printed as "null", and each value is followed by a single quote.
        return FieldNames.fieldName("", "") + corp + '\'' +
                FieldNames.fieldName("", "") + pkgName + '\'' +
                FieldNames.fieldName("", "") + creative + '\'' +
                FieldNames.fieldName("", "") + compaign + '\'' +
                FieldNames.fieldName("", "") + cta +  '\'' +
                FieldNames.fieldName("", "") + deepLink + '\'' +
                FieldNames.fieldName("", "") + landingPage + '\'' +
                FieldNames.fieldName("", "") + pkgName + '\'' +
                FieldNames.fieldName("", "") + videoLink + '\'' +
                FieldNames.fieldName("", "") + extraNote + '\'' +
                FieldNames.fieldName("", "") + downloadUrl + '\'' +
                '}';
    }
}
