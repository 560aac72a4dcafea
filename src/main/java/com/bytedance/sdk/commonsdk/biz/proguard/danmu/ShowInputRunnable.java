/*
 * Shows the dialog's root layout when the delay posted in onResume ends, then disables the text
 * box and emotion button if GlobalState.isReady is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.GlobalState;

public class ShowInputRunnable implements Runnable {
    public final DanmuInputDialog dialog;

    public ShowInputRunnable(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DanmuInputDialog.getRootLayout(dialog).setVisibility(View.VISIBLE);
        if (GlobalState.isReady) {
            DanmuInputDialog.setInputEnabled(dialog, false);
        }
    }
}
