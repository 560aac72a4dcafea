/*
 * A single callback with no arguments, run when a refresh is requested.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.preference;

public interface RefreshListener {
    void onRefresh();
}
