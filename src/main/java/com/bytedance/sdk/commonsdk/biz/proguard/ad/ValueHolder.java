/*
 * Wraps one int in an object whose public value any holder can change.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
