package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import org.json.JSONObject;

/**
 * A novel API answer: {"errno","errmsg","timestamp","data":{"novel":{ACTION:BLOCK}}}. json, data,
 * jsonData and body are the same "data" object, the one parsers walk from "novel" down.
 */
public class ApiResponse {
    public final int code;
    public final String message;
    public final long responseTime;
    public final JSONObject json;
    public final JSONObject data;
    public final JSONObject jsonData;
    public final JSONObject body;
    /** The channel, book (gid) and chapter (cid) the answer names beside its data, "" if none. */
    public final String channel;
    public final String bookId;
    public final String chapterId;

    public ApiResponse(JSONObject envelope) {
        this.code = envelope.optInt("errno", -1);
        this.message = envelope.optString("errmsg");
        this.responseTime = envelope.optLong("timestamp");
        this.json = envelope.optJSONObject("data");
        this.data = json;
        this.jsonData = json;
        this.body = json;
        this.channel = envelope.optString("channel");
        this.bookId = envelope.optString("gid");
        this.chapterId = envelope.optString("cid");
    }

    /** The block at the given path under "data" (e.g. "novel", "chapter"); items empty if absent. */
    public RequestOptions2 getRequestOptions(String... path) {
        JSONObject node = json;
        for (String key : path) {
            node = node == null ? null : node.optJSONObject(key);
        }
        return new RequestOptions2(node);
    }
}
