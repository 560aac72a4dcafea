/*
 * Sets the minimum width of cell 0's tag icon to the current width of its tag text. getWidth
 * returns 0 until layout has happened.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class ViewMinWidthTaskC implements Runnable {
    public final PayPreviewPanel panel;

    public ViewMinWidthTaskC(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell0TagIcon(panel).setMinimumWidth(PayPreviewPanel.getCell0TagText(panel).getWidth());
    }
}
