/*
 * Converts Java objects to JSON text and back with one shared Gson that leaves HTML characters
 * unescaped, and parses text into org.json JSONObject. Parse failures are printed and returned as
 * null rather than thrown, so callers must check for null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.date;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.GenericTypeHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Always throws, so the class cannot be instantiated.
     */
    private JsonUtils() {
        throw new UnsupportedOperationException(StringDecoder.joiner("",
            ""));
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        try {
            // Builds the List-of-clazz type so that Gson creates elements of clazz for the list.
            Type type = GenericTypeHolder.getParameterized(List.class, clazz).getType();
            return fromJsonType(json, type);
        } catch (JsonParseException exp) {
            exp.printStackTrace();
        }
        return null;
    }

    public static JSONObject toJsonObject(Object bean) {
        // Goes through Gson text, so a bean that serializes to an array, or a null bean (which
        // becomes "null"), fails JSONObject parsing and yields null.
        return parseJsonObject(toJson(bean));
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Same as fromJson but takes a full Type, which fromJsonList uses for its generic list type.
     */
    public static <T> T fromJsonType(String json, Type clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException exp) {
            exp.printStackTrace();
        }
        return null;
    }

    public static JSONObject parseJsonObject(String json) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

}
