/*
 * Main-thread task that calls onSuccess on the listener reached through the relay's holder. It
 * does nothing when that listener is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class SuccessDispatcher implements Runnable {
    public final AdResultRelay relay;

    public SuccessDispatcher(AdResultRelay relay) {
        this.relay = relay;
    }

    @Override
    public void run() {
        AdResultListener callback = this.relay.source.holder.callback;
        if (callback != null) {
            callback.onSuccess();
        }

    }
}
