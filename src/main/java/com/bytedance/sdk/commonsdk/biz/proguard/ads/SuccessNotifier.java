/*
 * Runnable that signals success to the PayPreviewCallback's listener, which is read at run time
 * and skipped when null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class SuccessNotifier implements Runnable {
    public final PayPreviewCallback owner;

    public SuccessNotifier(PayPreviewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdResultListener callback = this.owner.callback;
        if (callback != null) {
            callback.onSuccess();
        }

    }
}
