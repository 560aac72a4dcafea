package com.bytedance.sdk.commonsdk.biz.proguard.stats;

/** Counts the shelf's book clicks and reports each one. */
public final class ShelfClickStats {

    public static final ShelfClickStats tracker = new ShelfClickStats();

    public int clickCount;

    public void reportClick() {
        clickCount++;
        EventLogger.logEvent("novel", "click", "shelf", "book", String.valueOf(clickCount), null, null);
    }
}
