/*
 * Delivers a parsed result and the response's HTTP status code to a ResultCallback when run; a
 * null result is reported as an IOException failure instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.Response;
import com.bytedance.sdk.commonsdk.biz.proguard.http4.ResultCallback;

import java.io.IOException;

/**
 * 完成success的回调，解析结果为空时回调failure
 */
public class SuccessRunnable implements Runnable {

    public final Object result;
    public final ResultCallback callback;
    public final Response response;

    public SuccessRunnable(CallbackDispatcher dispatcher, Object result, ResultCallback callback, Response response) {
        this.result = result;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (result != null) {
            // response must be non-null here because its code is read; a parsed 200 reply calls
            // onSuccess(result, 200).
            callback.onSuccess(result, response.code());
        } else {
            callback.onFailure(new IOException("parse response return null"));
        }
    }
}
