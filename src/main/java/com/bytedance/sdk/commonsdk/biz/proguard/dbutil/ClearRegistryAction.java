/*
 * A fallback action that, when run, clears the callback held in EventRegistry.listeners.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public final class ClearRegistryAction implements FallbackRunnable {
    @Override
    public void run() {
        EventRegistry.listeners.clear();
    }

}
