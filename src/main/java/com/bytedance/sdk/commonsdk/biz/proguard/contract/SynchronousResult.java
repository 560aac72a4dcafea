/*
 * Wraps a single final value that a contract returns directly instead of launching an intent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import android.annotation.SuppressLint;

public final class SynchronousResult<T> {
    @SuppressLint({"UnknownNullness"})
    public final T value;

    public SynchronousResult(@SuppressLint({"UnknownNullness"}) T value) {
        this.value = value;
    }
}
