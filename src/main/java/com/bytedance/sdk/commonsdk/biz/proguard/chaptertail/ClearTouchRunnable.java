/*
 * Lifts a touch block: it removes the touch listener from the weakly held view, if that view still
 * exists, and updates AdExposureHelper's shared flags.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ClearTouchRunnable implements Runnable {
    public final WeakReference viewRef;

    public ClearTouchRunnable(WeakReference weakReference) {
        this.viewRef = weakReference;
    }

    @Override
    public void run() {
        // If the view has already been collected, only the flags are reset.
        if (viewRef != null && viewRef.get() != null) {
            ((View) viewRef.get()).setOnTouchListener(null);
        }
        // Touches are allowed again once the blocking listener is removed.
        AdExposureHelper.interactionAllowed = true;
        AdExposureHelper.adEnabled = false;
    }
}
