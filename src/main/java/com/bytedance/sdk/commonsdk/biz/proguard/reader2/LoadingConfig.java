package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.CancelCallback;

/**
 * Cancelling the scrolling reader's loading overlay ends the load as its timeout does: loading
 * hides and the error page offers a retry.
 */
public class LoadingConfig implements CancelCallback {
    public final ShowLoadingTask task;

    public LoadingConfig(ShowLoadingTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.readerView.onToastTimeout();
    }
}
