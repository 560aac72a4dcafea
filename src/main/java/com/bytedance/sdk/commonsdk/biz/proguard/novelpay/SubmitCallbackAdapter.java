/*
 * Adapts a ResultCallback to a PreviewCallback2, so that any result ends in target.onComplete().
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public class SubmitCallbackAdapter implements ResultCallback {
    public final PreviewCallback2 target;

    public SubmitCallbackAdapter(PurchaseDialogHost mReaderController, PreviewCallback2 callback) {
        this.target = callback;
    }

    @Override
    public void onResult(Object result) {
        // A result that is not a String, and not null, throws ClassCastException here, so
        // onComplete never runs.
        String errono = (String) result;
        this.target.onComplete();
    }
}
