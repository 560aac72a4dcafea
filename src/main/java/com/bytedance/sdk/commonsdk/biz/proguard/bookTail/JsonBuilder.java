/*
 * Chainable JSONObject builder: put ignores null or empty keys, prints and drops any
 * JSONException, and always returns the builder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public final JSONObject json = new JSONObject();

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    public JSONObject getJson() {
        return json;
    }

    public JsonBuilder put(String k, Object v) {
        if (!TextUtils.isEmpty(k)) {
            try {
                // A null value removes any existing mapping for the key rather than storing one.
                json.put(k, v);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
}
