/*
 * Holder of book display and model fields parsed from JSON by fromJson, with the ubc sources and
 * multi-split flag read from a nested ext object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import org.json.JSONObject;

public class ReaderBookInfo {
    public String displayName;
    public String modelName;
    public String displayNameOff;

    public int onlineId;

    public String ubcSourceOffline;
    public String ubcSourceOnline;

    public int useMultiSplit;

    /**
     * 从Json对象中解析出所需字段
     *
     * @param json Json对象
     * @return 解析结果
     */
    public static ReaderBookInfo fromJson(JSONObject json) {
        // A null input gives null rather than an empty object, so callers must check the result.
        if (null == json) {
            return null;
        }

        ReaderBookInfo result = new ReaderBookInfo();
        try {
            // optString and optInt do not fail on missing keys: a missing string becomes empty and
            // a missing int 0, and a numeric string such as "7" for online_id becomes 7.
            result.displayName = json.optString("display_name");
            result.modelName = json.optString("model_name");
            result.onlineId = json.optInt("online_id");

            result.displayNameOff = json.optString("display_name_off");

            // Without an "ext" object, an empty one is used, leaving the ubc sources as empty
            // strings and useMultiSplit 0.
            JSONObject extJson = json.optJSONObject("ext");
            if (null == extJson) {
                extJson = new JSONObject();
            }
            result.ubcSourceOnline = extJson.optString("ubc_source_online");
            result.ubcSourceOffline = extJson.optString("ubc_source_offline");

            result.useMultiSplit = extJson.optInt("use_multi_split", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
