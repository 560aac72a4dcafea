/*
 * Sends raw bytes as a POST body: prepareRequest copies the content and media type from a
 * RequestParams builder, and createRequestBody wraps them for OkHttp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ByteArrayRequest extends AbstractHttpCall {
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/octet-stream");
    public byte[] content;
    public MediaType mediaType;

    public ByteArrayRequest(RequestParams requestParams) {
        super(requestParams);
    }

    @Override
    public void prepareRequest(AbstractBuilder request) {
        // The cast assumes the builder is a RequestParams.
        RequestParams requestParams = (RequestParams) request;
        this.content = requestParams.content;
        this.mediaType = requestParams.mediaType;
        // A builder without a media type falls back to application/octet-stream, so non-empty
        // content is always sent with a content type.
        if (this.mediaType == null) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return this.requestBuilder.post(requestBody).build();
    }

    @Override
    public RequestBody createRequestBody() {
        // Null or empty content yields a zero-length body with no content type, rather than one
        // labelled with the media type.
        if (this.content == null || this.content.length <= 0) {
            return RequestBody.create(null, new byte[0], 0, 0);
        }
        return RequestBody.create(this.mediaType, this.content);
    }
}
