package com.bytedance.sdk.commonsdk.biz.proguard.network2;

import java.util.Map;

public class HttpResponse {

    private int mStatusCode;

    private Map<String, String> mHeaders;

    private byte[] mBody;

    /**
     * Keeps the given map and array by reference, so changes the caller makes afterwards show
     * through the getters.
     */
    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body) {
        mStatusCode = statusCode;
        mHeaders = headers;
        mBody = body;
    }

    /**
     * @return 响应中的body数据
     */
    public byte[] getBody() {
        return mBody;
    }

    /**
     * @return 响应中的header数据
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
