/*
 * Handler that reacts to message 1 by cancelling a loading overlay, holding the overlay only
 * weakly so a queued message does not keep it reachable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class OverlayHandler extends Handler {
    public WeakReference<LoadingOverlay> overlayRef;

    public OverlayHandler(LoadingOverlay overlay) {
        overlayRef = new WeakReference<>(overlay);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (overlayRef != null) {
            LoadingOverlay overlay = overlayRef.get();
            if (overlay != null) {

                // Other message codes are ignored; before the callback runs, any further queued 1
                // messages are removed so the cancel callback does not fire twice.
                if (msg.what == 1) {
                    // 执行取消回调
                    overlay.mHandler.removeMessages(1);
                    if (overlay.mCancelCallback != null) {
                        overlay.mCancelCallback.onCancel();
                    }
                }
            }


        }
    }
}
