/*
 * Click listener that cancels the loading overlay directly, matching what OverlayHandler does for
 * message 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

public class PurchaseDialogHost implements View.OnClickListener {
    public final LoadingOverlay overlay;

    public PurchaseDialogHost(LoadingOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        if (overlay.mCancelCallback != null) {
            // Pending message 1 is cleared first so the handler cannot run the same cancel again
            // later.
            overlay.mHandler.removeMessages(1);
            overlay.mCancelCallback.onCancel();
        }
    }
}
