package com.bytedance.sdk.commonsdk.biz.proguard.http3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for logs and request bodies.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }

    /** Indented form of a JSON object or array; other text is returned unchanged. */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(2);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(2);
            }
        } catch (JSONException ignored) {
            // Not JSON after all: log it as it is.
        }
        return json;
    }
}
