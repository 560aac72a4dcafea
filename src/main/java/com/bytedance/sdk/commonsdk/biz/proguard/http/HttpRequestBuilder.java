package com.bytedance.sdk.commonsdk.biz.proguard.http;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * One novel HTTP call being put together: GET or POST, address, headers, timeouts (ms, 0 keeps
 * the client's default), form fields or a raw body, and how often a failed connection is retried.
 */
public class HttpRequestBuilder {
    public Context context;
    public boolean post;
    public String url;
    public final Headers.Builder headers = new Headers.Builder();
    public final FormBody.Builder fields = new FormBody.Builder();
    /** When set, a POST sends this instead of the form fields. */
    public RequestBody body;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public int retryCount;
    public int requestId;
    /** The host's request info (BoxSchemeHandler.createWebViewConfig). */
    public WebViewConfig requestInfo;

    public HttpRequestBuilder getRequest(Context context) {
        this.context = context;
        post = false;
        return this;
    }

    public HttpRequestBuilder postRequest(Context context) {
        this.context = context;
        post = true;
        return this;
    }

    public HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public HttpRequestBuilder setConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpRequestBuilder setReadTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    public HttpRequestBuilder setWriteTimeout(int millis) {
        writeTimeout = millis;
        return this;
    }

    public HttpRequestBuilder setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public HttpRequestBuilder addField(String name, String value) {
        fields.add(name, value);
        return this;
    }

    public HttpRequestBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpRequestBuilder setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(this);
    }
}
