/*
 * Listener subtype adding a single onReady callback with no arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker3;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.Listener;

public interface ReadyListener extends Listener {
    void onReady();
}
