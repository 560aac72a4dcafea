package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

/** Posted from onResume while the input is kept hidden: closes the danmu dialog if still added. */
public class DismissTask implements Runnable {
    public final DanmuInputDialog dialog;

    public DismissTask(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            dialog.dismissDialog();
        }
    }
}
