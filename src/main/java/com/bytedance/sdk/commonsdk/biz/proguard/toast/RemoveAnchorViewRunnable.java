/*
 * Detaches the owner's anchor overlay from its parent and clears BookshelfManager.currentView, so
 * the shared record no longer points at a detached view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.ViewGroup;

public class RemoveAnchorViewRunnable implements Runnable {
    public final ExitAnimationListener listener;

    public RemoveAnchorViewRunnable(ExitAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.owner.anchor != null && this.listener.owner.anchor.getParent() != null && (this.listener.owner.anchor.getParent() instanceof ViewGroup)) {
            ((ViewGroup) this.listener.owner.anchor.getParent()).removeView(this.listener.owner.anchor);
            BookshelfManager.currentView = null;
        }

    }
}
