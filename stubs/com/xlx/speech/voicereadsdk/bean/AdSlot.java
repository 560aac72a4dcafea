// Stand-in for AdSlot of the XLX voice-read ad SDK (not served by Maven Central).
package com.xlx.speech.voicereadsdk.bean;

/** What a voice ad load asks for. */
public class AdSlot {
    private final String resourceId;
    private final String userId;
    private final String mediaExtra;

    private AdSlot(Builder builder) {
        this.resourceId = builder.resourceId;
        this.userId = builder.userId;
        this.mediaExtra = builder.mediaExtra;
    }

    public String getResourceId() {
        return resourceId;
    }

    public static class Builder {
        private String resourceId;
        private String userId;
        private String mediaExtra;

        public Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
