package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

/**
 * Turns a novel API answer into a request's result. Requests override one of the two names;
 * BaseRequest calls parseResponse.
 */
public interface ResponseParser<T> {
    default T parseResponse(ApiResponse response, RequestOptions2 options) {
        return parse(response, options);
    }

    default T parse(ApiResponse response, RequestOptions2 options) {
        return null;
    }
}
