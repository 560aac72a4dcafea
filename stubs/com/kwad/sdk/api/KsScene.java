// Stand-in for KsScene of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

/** The content or ad position a load is for. */
public class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
