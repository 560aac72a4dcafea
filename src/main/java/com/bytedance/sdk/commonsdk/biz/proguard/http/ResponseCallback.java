/*
 * Adapts OkHttp's Callback to the SDK's result delivery: both outcomes are forwarded unchanged,
 * together with the stored dispatcher, Handler and ResultCallback, to CallbackDispatcher's static
 * dispatch methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import android.os.Handler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.bytedance.sdk.commonsdk.biz.proguard.http4.ResultCallback;

import java.io.IOException;

/**
 * 将请求结果通过 Handler 分发给回调
 */
public class ResponseCallback implements Callback {

    public final CallbackDispatcher dispatcher;
    public final Handler handler;
    public final ResultCallback callback;

    public ResponseCallback(final CallbackDispatcher dispatcher, final Handler handler, final ResultCallback callback) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        CallbackDispatcher.dispatchFailure(dispatcher, handler, callback, e);
    }

    @Override
    public void onResponse(Call call, final Response response) {
        // The Response is not read or closed here; it is handed on as is to dispatchResponse.
        CallbackDispatcher.dispatchResponse(dispatcher, handler, callback, response);
    }
}
