/*
 * Wraps a BaseRequest and forwards getKey to it, so a null request makes getKey throw.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request3;

public class RequestWrapper extends RequestProvider {

    public BaseRequest request;

    public RequestWrapper(BaseRequest request, String url) {
        this.request = request;
    }

    @Override
    public String getKey() {
        return request.getKey();
    }
}
