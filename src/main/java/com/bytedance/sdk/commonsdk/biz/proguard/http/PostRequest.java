/*
 * POST call whose body comes from a BodyRequestBuilder via AbstractBodyRequest; buildRequest puts
 * that body, or the empty fallback, on the request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP 请求调用类
 */
public class PostRequest extends AbstractBodyRequest<BodyRequestBuilder> {

    public PostRequest(BodyRequestBuilder requestBuilder) {
        super(requestBuilder);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }

}
