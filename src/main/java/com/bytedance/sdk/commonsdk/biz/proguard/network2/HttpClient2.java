package com.bytedance.sdk.commonsdk.biz.proguard.network2;

import java.util.Map;

public interface HttpClient2 {

    /**
     * Each call returns a complete HttpResponse, with the whole body held as one byte array.
     */
    HttpResponse get(String url, Map<String, String> headers);

    HttpResponse post(String url, byte[] body, Map<String, String> headers);
}
