/*
 * POSTs parameters as a URL-encoded form: createRequestBody turns the params map into an OkHttp
 * FormBody, and buildRequest attaches it to a POST.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class FormRequest extends BaseFormRequest<FormRequestBuilder> {
    public FormRequest(FormRequestBuilder formRequestBuilder) {
        super(formRequestBuilder);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return this.requestBuilder.post(requestBody).build();
    }

    @Override
    public RequestBody createRequestBody() {
        // With no parameters the body is empty and untyped, not an empty form-encoded body.
        if (params == null || params.isEmpty()) {
            return RequestBody.create(null, new byte[0], 0, 0);
        }
        FormBody.Builder builder = new FormBody.Builder(null);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
