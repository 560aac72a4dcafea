/*
 * Copies a prebuilt OkHttp request body from its builder during preparation and returns it when
 * the call asks for a body.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.RequestBody;

public abstract class AbstractBodyRequest<T extends BaseBodyRequest> extends AbstractHttpCall {
    public RequestBody body;

    public AbstractBodyRequest(T baseBodyRequest) {
        super(baseBodyRequest);
    }

    @Override
    public void prepareRequest(AbstractBuilder request) {
        // The cast assumes the builder is a BaseBodyRequest; any other type throws
        // ClassCastException.
        this.body = ((BaseBodyRequest) request).body;
    }

    @Override
    public RequestBody createRequestBody() {
        // Without a set body, a zero-length body with no content type is returned, so callers
        // never get null.
        if (this.body != null) {
            return this.body;
        }
        return RequestBody.create(null, new byte[0], 0, 0);
    }
}
