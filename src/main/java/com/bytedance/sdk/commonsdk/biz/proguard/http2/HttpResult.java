/*
 * Response envelope mapped from the JSON keys obj, msg, error and errCode. RequestUtil checks the
 * error flag first, then handles data.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class HttpResult extends JsonBean {
    @JField(name = "obj")
    public String data;

    @JField(name = "msg")
    public String message;

    @JField(name = "error")
    public boolean hasError;

    @JField(name = "errCode")
    public String errorCode;
}
