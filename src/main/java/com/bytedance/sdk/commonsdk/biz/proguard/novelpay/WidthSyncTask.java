/*
 * Sets the third cell's tag icon minimum width to its tag text's width. Before layout, getWidth
 * returns 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class WidthSyncTask implements Runnable {

    public final PayPreviewPanel panel;

    public WidthSyncTask(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell3TagIcon(this.panel).setMinimumWidth(PayPreviewPanel.getCell3TagText(this.panel).getWidth());
    }
}
