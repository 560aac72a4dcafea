/*
 * Sets the minimum width of cell 0's second tag icon to the current width of the amount text. A
 * width of 0 results if the text has not been laid out yet.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class ViewMinWidthTaskB implements Runnable {
    public final PayPreviewPanel panel;

    public ViewMinWidthTaskB(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell0TagIcon2(panel).setMinimumWidth(PayPreviewPanel.getAmountText(panel).getWidth());
    }
}
