/*
 * Converts a JSON object to its string form for a JsonParser consumer. A null object throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import com.bytedance.sdk.commonsdk.biz.proguard.novel5.JsonParser;

import org.json.JSONObject;

public final class JsonToStringConverter
        implements JsonParser {
    @Override
    public Object parse(JSONObject object) {
        return object.toString();
    }
}
