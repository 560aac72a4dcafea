/*
 * Sets the minimum width of cell 1's tag icon to the current width of its second tag text. Run
 * before layout, this copies a width of 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class ViewMinWidthTaskD implements Runnable {
    public final PayPreviewPanel panel;

    public ViewMinWidthTaskD(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell1TagIcon(panel).setMinimumWidth(PayPreviewPanel.getCell1TagText2(panel).getWidth());
    }
}
