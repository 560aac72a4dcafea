// Stand-in for the short-drama SDK's extra result info (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
    /** Whether a later page holds more results. */
    public boolean hasMore;

    public DJXOthers(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
