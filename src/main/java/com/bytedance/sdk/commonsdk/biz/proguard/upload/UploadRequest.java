/*
 * Carries an upload's URL, body bytes and flags; Builder.build copies the builder's current values
 * into a new instance, and callers read back the body, URL and compression flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.upload;

public class UploadRequest {
    private byte[] body;
    private String tag;
    private boolean compressed;
    private boolean encrypted;
    private String url;

    public byte[] getBody() {
        return this.body;
    }

    public boolean isCompressed() {
        return this.compressed;
    }


    public String getUrl() {
        return this.url;
    }

    public static class Builder {
        private boolean compressed;
        private boolean encrypted;
        private byte[] body;
        private String tag;
        private String url;


        /**
         * Marks the body as already compressed; the flag is only carried along, nothing here
         * compresses the bytes.
         */
        public Builder compressed(boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public UploadRequest build() {
            UploadRequest request = new UploadRequest();
            request.url = this.url;
            request.tag = this.tag;
            request.encrypted = this.encrypted;
            request.compressed = this.compressed;
            // The array is assigned, not copied, so later changes to it show in the built request.
            request.body = this.body;
            return request;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }
    }
}
