// Stand-in for the short-drama SDK's set-up settings (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public final boolean debug;

    private DJXSdkConfig(Builder b) {
        debug = b.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
