/*
 * Collects request settings (URL, headers, timeouts, redirect and retry flags, proxy, tag, JSON
 * body) in public fields for a call constructor to read later. The self-typed parameter lets
 * setUrl return the concrete subclass, so calls can be chained.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;

import java.net.Proxy;

import org.json.JSONObject;

import novel.sdk.network.core.HttpManager;
import novel.sdk.network.core.listener.CallListener;

public abstract class AbstractBuilder<T extends AbstractBuilder> {
    public HttpManager factory;
    public HttpUrl url;
    public Headers.Builder headersBuilder;
    public int writeTimeout;
    public boolean followRedirects = true;
    public String pathPrefix = null;
    public CallListener eventListener = null;
    public boolean cancelled = false;
    public int maxRetries = 0;
    public int maxBodySize = 0;
    public boolean followSslRedirects = true;
    public boolean retryOnConnectionFailure = true;
    public Proxy proxy;
    public Object tag;
    public WebViewConfig requestInfo;
    public int retryCount;
    public boolean forWebSocket;
    public int callTimeout;
    public JSONObject jsonBody;

    public AbstractBuilder(HttpManager factory) {
        this.factory = factory;
        // Every builder starts with an empty header list, so header calls never meet a null
        // builder.
        this.headersBuilder = new Headers.Builder();
    }

    public T setUrl(String url) {
        // HttpUrl.parse yields null for a string it cannot parse, so a bad URL is not reported
        // here; it surfaces when a call is constructed and rejects the null url.
        this.url = HttpUrl.parse(url);
        return (T) this;
    }
}
