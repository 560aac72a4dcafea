/*
 * Sets the first cell's tag icon minimum width to the tag text's width. Before layout, getWidth
 * returns 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class MinWidthTask2 implements Runnable {

    public final PayPreviewPanel panel;

    public MinWidthTask2(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell1TagIcon(this.panel).setMinimumWidth(PayPreviewPanel.getCell1TagText(this.panel).getWidth());
    }
}
