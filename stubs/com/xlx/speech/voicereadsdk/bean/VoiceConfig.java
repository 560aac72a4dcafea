// Stand-in for VoiceConfig of the XLX voice-read ad SDK (not served by Maven Central).
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {
    private final String appId;

    private VoiceConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appSecret;
        private boolean showToast;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder showToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig(appId);
        }
    }
}
