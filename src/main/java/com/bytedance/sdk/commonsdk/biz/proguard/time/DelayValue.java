package com.bytedance.sdk.commonsdk.biz.proguard.time;

/**
 * A delay in milliseconds, as DelayedShutdownHook sleeps it.
 */
public final class DelayValue {
    private final long millis;

    private DelayValue(long millis) {
        this.millis = millis;
    }

    public static DelayValue of(double millis) {
        return new DelayValue((long) millis);
    }

    public long toMillis() {
        return millis;
    }

    @Override
    public String toString() {
        return millis + " milliseconds";
    }
}
