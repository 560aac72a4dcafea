package com.bytedance.sdk.commonsdk.biz.proguard.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The novel's JSON mapper: model objects from and to JSON text, through Gson. */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
