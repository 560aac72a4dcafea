/*
 * Runnable that sets the panel's cell-3 icon minimum width to the current text view's width, which
 * View.getWidth reports as zero before layout.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class PreviewWidthTask implements Runnable {

    public final PayPreviewPanel panel;

    public PreviewWidthTask(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell3Icon(this.panel)
                .setMinimumWidth(PayPreviewPanel.getCurrentText(this.panel).getWidth());
    }
}
