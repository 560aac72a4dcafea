/*
 * Wraps a dialog dismiss listener and forwards each dismiss event to it, with the same dialog
 * argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners;

import android.content.DialogInterface;

public final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener listener;

    public DismissListenerWrapper(DialogInterface.OnDismissListener ondismisslistener) {
        listener = ondismisslistener;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        // A null wrapped listener is allowed; dismissing then does nothing instead of throwing a
        // NullPointerException.
        if (listener != null)
            listener.onDismiss(dialoginterface);
    }

}
