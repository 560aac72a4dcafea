// Stand-in for JUnionInitConfig of the JUnion ad SDK (not served by Maven Central).
package com.junion.config;

public class JUnionInitConfig {
    private final String appId;
    private final boolean debug;

    private JUnionInitConfig(Builder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean agreePrivacy;
        private boolean canUseLocation;
        private boolean canUsePhoneState;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            this.agreePrivacy = agree;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            this.canUseLocation = can;
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            this.canUsePhoneState = can;
            return this;
        }

        public JUnionInitConfig build() {
            return new JUnionInitConfig(this);
        }
    }
}
