/*
 * A fallback action that clears EventRegistry.listeners. Its constructor accepts an
 * EncourageVideoCallback but does not store it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class RegistryClearer implements FallbackRunnable {

    @Override
    public void run() {
        EventRegistry.listeners.clear();
    }

    public RegistryClearer(EncourageVideoCallback callback) {}

}
