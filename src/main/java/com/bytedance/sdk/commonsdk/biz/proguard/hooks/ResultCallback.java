/*
 * Generic callback type with no methods; WebBridge.query takes one typed to Boolean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

public interface ResultCallback<T> {
}
