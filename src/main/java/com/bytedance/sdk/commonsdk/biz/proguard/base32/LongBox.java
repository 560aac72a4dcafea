/*
 * Wraps one private long, zero when built with no argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base32;

public class LongBox {
    private long value;

    public LongBox() {
        this(0);
    }

    public LongBox(long value) {
        this.value = value;
    }
}
