package com.bytedance.sdk.commonsdk.biz.proguard.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.bytedance.sdk.commonsdk.biz.proguard.network2.HttpResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A built novel HTTP call; a failed connection is tried again up to retryCount more times. */
public class HttpRequest {
    public final int requestId;
    public final int retryCount;
    public final OkHttpClient client;
    public final Request request;

    public HttpRequest(HttpRequestBuilder builder) {
        requestId = builder.requestId;
        retryCount = builder.retryCount;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (builder.connectTimeout > 0) {
            clientBuilder.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.readTimeout > 0) {
            clientBuilder.readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.writeTimeout > 0) {
            clientBuilder.writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        }
        client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder().url(builder.url).headers(builder.headers.build()).tag(requestId);
        if (builder.post) {
            requestBuilder.post(builder.body != null ? builder.body : builder.fields.build());
        }
        request = requestBuilder.build();
    }

    /** Makes the call on the calling thread. */
    public HttpResponse execute() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return new HttpResponse(client.newCall(request).execute());
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
            }
        }
    }

    /** Makes the call on the client's thread and answers the callback there. */
    public void enqueue(final Callback callback) {
        enqueue(callback, 0);
    }

    private void enqueue(final Callback callback, final int attempt) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < retryCount) {
                    enqueue(callback, attempt + 1);
                } else {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }
}
