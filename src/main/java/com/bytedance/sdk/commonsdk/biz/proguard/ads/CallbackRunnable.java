/*
 * Signals success to an optional BooleanCallback: running it passes true, and it does nothing when
 * the callback is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class CallbackRunnable implements Runnable {

    public final BooleanCallback callback;

    public CallbackRunnable(PayPreviewHelper manager, BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
