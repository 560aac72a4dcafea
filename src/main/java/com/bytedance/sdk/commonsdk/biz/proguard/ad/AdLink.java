/*
 * Holds a title and URL pair for an ad link and renders it as a JSON object string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLink {
    public String title;
    public String url;

    @Override
    public String toString() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("url", url);
            return jsonObject.toString();
        } catch (JSONException jsonException) {

        }
        // Reached only if a put throws, so callers get an empty string instead of an exception; a
        // null title or url is simply left out of the JSON.
        return "";
    }
}
