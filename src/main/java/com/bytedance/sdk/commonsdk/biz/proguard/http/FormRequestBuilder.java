/*
 * Concrete form builder whose createRequest hands this builder to a new FormRequest that posts its
 * parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import network.client.core.base.NetworkClient;

public class FormRequestBuilder extends AbstractFormRequest<FormRequestBuilder> {
    public FormRequestBuilder(NetworkClient builder) {
        super(builder);
    }

    public FormRequest createRequest() {
        return new FormRequest(this);
    }

}
