/*
 * Carries one state and progress snapshot to the owner's callbacks when run, as queued by
 * DownloadController.postState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadCallback;

import java.util.List;

import app.core.ad.ui.apk.action.state.ActionState;

public class NotifyListenersTask implements Runnable {
    public final DownloadController owner;
    public final ActionState state;
    public final int progress;

    public NotifyListenersTask(DownloadController downloadController, ActionState state, int progress) {
        this.owner = downloadController;
        this.state = state;
        this.progress = progress;
    }

    @Override
    public void run() {
        List<DownloadCallback> listeners = this.owner.listeners;
        // A null or empty listener list makes the run a no-op.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // Reads the owner's live list, so callbacks added before the task runs are included. Null
        // entries are skipped.
        for (DownloadCallback callback : this.owner.listeners) {
            if (callback != null) {
                callback.onStateChanged(this.state, this.progress);
            }
        }
    }
}
