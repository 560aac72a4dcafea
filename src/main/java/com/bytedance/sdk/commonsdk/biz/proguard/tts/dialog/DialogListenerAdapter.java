/*
 * Adapts the dialog listener interface to a single Callback2. Only onShow does anything: it passes
 * the stored boolean flag to the callback. Every other event is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DialogListener;

public final class DialogListenerAdapter implements DialogListener {

    public final Callback2 callback;
    public final boolean notifyOnDismiss;

    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void onShow() {

        // The field is read into a local before the null check. A null callback makes onShow a
        // no-op; otherwise the constructor's boolean is boxed and passed as the result.
        Callback2 noMoreRemindCallback = this.callback;
        if (noMoreRemindCallback != null) {
            noMoreRemindCallback.onResult(this.notifyOnDismiss);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }


    public DialogListenerAdapter(Callback2 callback, boolean notifyOnDismiss) {
        this.callback = callback;
        this.notifyOnDismiss = notifyOnDismiss;
    }
}
