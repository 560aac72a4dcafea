package com.bytedance.sdk.commonsdk.biz.proguard.network2;

import java.util.Map;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpRequestBuilder;

public interface HttpClient2 {

    /**
     * Each call returns a complete HttpResponse, with the whole body held as one byte array.
     */
    HttpResponse get(String url, Map<String, String> headers);

    HttpResponse post(String url, byte[] body, Map<String, String> headers);

    /** A new call to put together; getRequest/postRequest pick its method. */
    static HttpRequestBuilder newRequestBuilder() {
        return new HttpRequestBuilder();
    }
}
