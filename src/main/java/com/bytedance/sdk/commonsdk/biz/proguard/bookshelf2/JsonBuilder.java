/*
 * Fluent wrapper around one JSONObject: put ignores null or empty keys, prints and swallows any
 * JSONException, and returns the builder so calls can be chained.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object obj) {
        if (!TextUtils.isEmpty(key)) {
            try {
                json.put(key, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
}
