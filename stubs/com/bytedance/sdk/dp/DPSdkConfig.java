// Stand-in for the content SDK's set-up settings (com.bytedance.sdk.dp); not served by Maven Central.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle { FONT_SMALL, FONT_NORMAL, FONT_LARGE, FONT_XL }

    public final boolean debug;
    public final boolean disableABTest;
    public final boolean newUser;
    public final int aliveSeconds;
    public final ArticleDetailListTextStyle fontStyle;

    private DPSdkConfig(Builder b) {
        debug = b.debug;
        disableABTest = b.disableABTest;
        newUser = b.newUser;
        aliveSeconds = b.aliveSeconds;
        fontStyle = b.fontStyle;
    }

    public static class Builder {
        private boolean debug;
        private boolean disableABTest;
        private boolean newUser;
        private int aliveSeconds;
        private ArticleDetailListTextStyle fontStyle = ArticleDetailListTextStyle.FONT_NORMAL;

        public Builder debug(boolean v) {
            debug = v;
            return this;
        }

        public Builder disableABTest(boolean v) {
            disableABTest = v;
            return this;
        }

        public Builder newUser(boolean v) {
            newUser = v;
            return this;
        }

        public Builder aliveSeconds(int v) {
            aliveSeconds = v;
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle v) {
            fontStyle = v;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
