package com.bytedance.sdk.commonsdk.biz.proguard.network2;

import java.util.Map;

import okhttp3.Response;

public class HttpResponse {

    private int mStatusCode;

    private Map<String, String> mHeaders;

    private byte[] mBody;

    /** The reply an HttpRequest got (its body not yet read); null for a reply built from parts. */
    public Response response;

    /**
     * Keeps the given map and array by reference, so changes the caller makes afterwards show
     * through the getters.
     */
    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body) {
        mStatusCode = statusCode;
        mHeaders = headers;
        mBody = body;
    }

    public HttpResponse(Response response) {
        this.response = response;
        mStatusCode = response.code();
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
