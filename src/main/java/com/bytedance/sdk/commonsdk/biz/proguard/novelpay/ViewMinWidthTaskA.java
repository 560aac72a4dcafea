/*
 * Sets the minimum width of cell 4's second tag icon to the current width of its second tag text.
 * getWidth is 0 before layout, so this depends on running after measurement.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class ViewMinWidthTaskA implements Runnable {
    public final PayPreviewPanel panel;

    public ViewMinWidthTaskA(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell4TagIcon2(panel).setMinimumWidth(PayPreviewPanel.getCell4TagText2(panel).getWidth());
    }
}
