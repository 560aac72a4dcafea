/*
 * Marker interface with no methods and no behaviour of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

public interface RefreshCallback {
}
