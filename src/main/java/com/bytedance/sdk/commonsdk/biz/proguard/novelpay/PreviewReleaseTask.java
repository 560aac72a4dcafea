/*
 * A Runnable that closes the preview panel's popup window through dismissWindow when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class PreviewReleaseTask implements Runnable {
    public final PayPreviewPanel panel;

    public PreviewReleaseTask(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Skips the call when the panel has no popup window.
        if (PayPreviewPanel.getPopupWindow(this.panel) != null) {
            PayPreviewPanel.getPopupWindow(this.panel).dismissWindow();
        }
    }
}
