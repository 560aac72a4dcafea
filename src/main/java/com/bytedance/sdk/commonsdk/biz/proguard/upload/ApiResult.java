/*
 * Holds an upload call's outcome: a status code, where only zero counts as success, with an
 * optional JSON payload or message depending on the constructor used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.upload;

import org.json.JSONObject;

public class ApiResult {
    private final int code;
    private String message;
    private JSONObject data;
    public ApiResult(int code) {
        this.code = code;
    }
    public ApiResult(int code, JSONObject data) {
        this.code = code;
        this.data = data;
    }
    public ApiResult(int code, Throwable throwable) {
        this.code = code;
        // A null throwable leaves the message null.
        if (throwable != null) this.message = throwable.getMessage();
    }
    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
    public boolean isSuccess() {
        return code == 0;
    }
}
