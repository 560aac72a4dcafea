package com.bytedance.sdk.commonsdk.biz.proguard.http;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Sends OkHttp's request/response log lines to the SDK log under the "httplog" tag.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtil.debug4("httplog", message);
    }
}
