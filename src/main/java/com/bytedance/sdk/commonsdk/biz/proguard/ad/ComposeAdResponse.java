/*
 * Parses an ad response JSON object into a compose type string and a list of AdConfig2 entries,
 * one for each element of the "ad" array. Parse failures are logged rather than thrown, so a
 * caller always gets an object back, though its fields may be null or only partly filled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComposeAdResponse {
    public String composeType;
    public List<AdConfig2> ads;

    public ComposeAdResponse(JSONObject jsonObject) {
        // A null input leaves both composeType and ads null.
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.optInt("reqId");
            composeType = jsonObject.optString("compose_type");
            JSONArray dataList = jsonObject.optJSONArray("ad");
            // Created before the array is read, so ads is an empty list when the "ad" key is
            // missing.
            ads = new ArrayList<>();
            if (dataList != null) {
                for (int i = 0; i < dataList.length(); i++) {
                    // getJSONObject throws JSONException for a non-object element; the catch then
                    // keeps the entries added before it. For example, if element 2 fails, ads
                    // keeps elements 0 and 1.
                    JSONObject itemJson = dataList.getJSONObject(i);
                    AdConfig2 ad = new AdConfig2(itemJson);
                    ads.add(ad);
                }
            }
        } catch (JSONException e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Leaves composeType and ads null until a caller sets them.
     */
    public ComposeAdResponse() {

    }


}
