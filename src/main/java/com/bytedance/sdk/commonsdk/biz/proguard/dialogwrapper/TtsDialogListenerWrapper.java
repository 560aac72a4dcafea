package com.bytedance.sdk.commonsdk.biz.proguard.dialogwrapper;

import com.bytedance.sdk.commonsdk.biz.proguard.dialoglistener.TtsDialogListener;

/**
 * Passes a dialog's events on to the listener it wraps; a null delegate hears nothing.
 */
public class TtsDialogListenerWrapper implements TtsDialogListener {
    public final TtsDialogListener delegate;

    public TtsDialogListenerWrapper(TtsDialogListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onViewCreated() {
        if (delegate != null) {
            delegate.onViewCreated();
        }
    }

    @Override
    public void onDismiss() {
        if (delegate != null) {
            delegate.onDismiss();
        }
    }
}
