/*
 * Runnable that sets the minimum width of the panel's cell-two tag icon to the current width of
 * its cell-two tag text, read when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

public class PayPreviewWidthRunnable implements Runnable {
    public final PayPreviewPanel doBroaden;

    public PayPreviewWidthRunnable(PayPreviewPanel payPreviewPanel) {
        this.doBroaden = payPreviewPanel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell2TagIcon(this.doBroaden)
                .setMinimumWidth(PayPreviewPanel.getCell2TagText(this.doBroaden).getWidth());
    }
}
