/*
 * Parses a status record from JSON. statue, title and num are required and sub is optional; a
 * missing required key throws and sets success to false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusInfo extends BaseResponse {
    public String statue;
    public String title;
    public String sub;
    public String num;

    public String getSub() {
        return sub;
    }

    public String getStatue() {
        return statue;
    }

    public boolean parse(JSONObject json) {
        if (json == null) {
            success = false;
            return success;
        }
        try {
            statue = json.getString("statue");
            title = json.getString("title");
            sub = json.optString("sub");
            num = json.getString("num");
            // An empty num is kept as it is, and any other value that is not all digits is reset:
            // "12" stays, while "1.5" or "-3" becomes "0".
            if (!TextUtils.isEmpty(num) && !TextUtils.isDigitsOnly(num)) {
                num = "0";
            }
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
