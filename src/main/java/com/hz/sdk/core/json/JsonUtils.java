/*
 * Converts between JSON text or org.json objects and JsonBean, JList and JSet values. The string
 * parsers build a JSONObject or JSONArray and pass it to fromJsonObject, jsonToList or jsonToSet,
 * which hand decoding to JsonReflector. The to-JSON helpers call the value's own toJson. Every
 * method returns null for null input. The string parsers also return null for empty text, and they
 * log and swallow any Throwable, so callers cannot tell malformed JSON from absent JSON.
 */
package com.hz.sdk.core.json;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Null, empty and unparseable text all give null; e.g. "[1]" throws in the JSONObject
     * constructor, is logged and yields null.
     */
    public static <T extends JsonBean> T parseObject(String json, Class<T> class_) {
        try {
            if (null != json && json.length() > 0) {
                return fromJsonObject(new JSONObject(json), class_);
            }
        } catch (Throwable t) {
            Logger2.error3("<JSON> Failed to parse object: " + t);
        }
        return null;
    }

    /**
     * Same contract as parseObject but needs a top-level array; an object string such as "{}"
     * throws in the JSONArray constructor and yields null.
     */
    public static <T> JList<T> parseList(String json, Class<T> t) {
        try {
            if (null != json && json.length() > 0) {
                return jsonToList(new JSONArray(json), t);
            }
        } catch (Throwable e) {
            Logger2.error3("<JSON> Failed to parse list: " + e);
        }
        return null;
    }

    public static <T> JSet<T> parseSet(String json, Class<T> t) {
        try {
            if (null != json && json.length() > 0) {
                return jsonToSet(new JSONArray(json), t);
            }
        } catch (Throwable e) {
            Logger2.error3("<JSON> Failed to parse set: " + e);
        }
        return null;
    }

    public static <T extends JsonBean> T fromJsonObject(JSONObject json, Class<T> class_) {
        if (json != null) {
            // The cast to T is unchecked, so a result of the wrong type surfaces only where the
            // caller assigns it.
            return (T) JsonReflector.parseJsonBean(json, class_);
        } else {
            return null;
        }
    }

    public static <T> JSONArray setToJsonArray(JSet<T> set, Class<T> type) {
        if (set != null) {
            return set.toJson(type);
        } else {
            return null;
        }
    }

    public static <T extends JsonBean> JSONObject toJsonObject(T t) {
        if (t != null) {
            return t.toJson();
        } else {
            return null;
        }
    }

    public static <T> JSet<T> jsonToSet(JSONArray json, Class<T> type) {
        if (json != null) {
            return JsonReflector.parseJSet(json, type);
        } else {
            return null;
        }
    }

    public static <T> JSONArray listToJsonArray(JList<T> list, Class<T> type) {
        if (list != null) {
            return list.toJson(type);
        } else {
            return null;
        }
    }

    public static <T> JList<T> jsonToList(JSONArray json, Class<T> type) {
        if (json != null) {
            return JsonReflector.parseJList(json, type);
        } else {
            return null;
        }
    }
}
