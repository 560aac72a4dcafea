/*
 * Supplies a value on demand through get; each implementation decides whether to cache it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

public interface Lazy<T> {
   T get();
}
