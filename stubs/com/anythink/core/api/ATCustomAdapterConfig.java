// Stand-in for ATCustomAdapterConfig of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

/** Per-adapter settings registered through ATSDK.addCustomAdapterConfig. */
public class ATCustomAdapterConfig {
    private final boolean realTimeBid;
    private final long cacheTime;

    private ATCustomAdapterConfig(Builder builder) {
        this.realTimeBid = builder.realTimeBid;
        this.cacheTime = builder.cacheTime;
    }

    public static class Builder {
        private boolean realTimeBid;
        private long cacheTime;

        public Builder realTimeBidSwitch(boolean on) {
            this.realTimeBid = on;
            return this;
        }

        public Builder adCacheTime(long millis) {
            this.cacheTime = millis;
            return this;
        }

        public ATCustomAdapterConfig build() {
            return new ATCustomAdapterConfig(this);
        }
    }
}
