/*
 * Declares an empty interface that has no methods to implement.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf3;

public interface RefreshListenerBase {
}
