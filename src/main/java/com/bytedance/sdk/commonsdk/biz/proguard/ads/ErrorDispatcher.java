/*
 * Main-thread task that delivers an error code to the listener reached through the relay's holder.
 * It does nothing when that listener is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class ErrorDispatcher implements Runnable {
    public final AdResultRelay holder;
    public final int code;

    public ErrorDispatcher(AdResultRelay holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        AdResultListener callback = this.holder.source.holder.callback;
        if (callback != null) {
            callback.onError(this.code);
        }

    }
}
