/*
 * Generic callback that hands one value of type T to its receiver.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

public interface ValueCallback2<T> {
    void deliver(T t);
}
