/*
 * Declares an empty interface with no methods, which the holder classes implement.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

public interface AdCallback {
}
