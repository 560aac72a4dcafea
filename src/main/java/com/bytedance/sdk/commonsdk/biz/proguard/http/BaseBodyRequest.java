/*
 * Builder base holding an OkHttp request body, which AbstractBodyRequest copies in prepareRequest;
 * it may stay null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.RequestBody;

import network.client.core.base.NetworkClient;

public abstract class BaseBodyRequest<T extends BaseBodyRequest> extends ReaderState<T> {
    public RequestBody body;

    public BaseBodyRequest(NetworkClient builder) {
        super(builder);
    }
}
