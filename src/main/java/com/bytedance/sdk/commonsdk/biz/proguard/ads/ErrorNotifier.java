/*
 * Runnable that passes a stored error code to the PayPreviewCallback's listener. It skips the call
 * when the listener is null at run time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class ErrorNotifier implements Runnable {
    public final PayPreviewCallback holder;
    public final int code;

    public ErrorNotifier(PayPreviewCallback holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        AdResultListener callback = this.holder.callback;
        if (callback != null) {
            callback.onError(this.code);
        }

    }
}
