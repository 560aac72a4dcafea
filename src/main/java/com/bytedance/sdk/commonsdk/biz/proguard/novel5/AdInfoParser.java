/*
 * Turns a JSON object into a ResultItem whose adInfo is the ad_info string, or returns null when
 * the object is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import org.json.JSONObject;

import reader.chapter.model.ResultItem;

public final class AdInfoParser implements JsonParser {
    @Override
    public Object parse(JSONObject jsonObject) {
        ResultItem item = null;
        if(jsonObject != null) {
            item = new ResultItem();
            jsonObject.optString("ad_type");
            item.adInfo = jsonObject.optString("ad_info");
        }

        return item;
    }

}
