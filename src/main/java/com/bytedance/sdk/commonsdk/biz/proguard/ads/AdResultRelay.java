/*
 * Moves listener results onto the main thread by posting a SuccessDispatcher or ErrorDispatcher
 * for each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

public class AdResultRelay implements AdResultListener {
    public final AdResultHolder source;

    public AdResultRelay(AdResultHolder source) {
        this.source = source;
    }

    @Override
    public void onSuccess() {
        ThreadUtils.postToMain(new SuccessDispatcher(this));
    }

    @Override
    public void onError(int code) {
        // The callback is looked up only when the posted task runs, so one cleared in between is
        // skipped.
        ThreadUtils.postToMain(new ErrorDispatcher(this, code));
    }
}
