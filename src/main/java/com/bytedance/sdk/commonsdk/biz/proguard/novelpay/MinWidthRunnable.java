/*
 * Sizes the tag icon of a pay preview panel to match its tag text, run as a separate task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

/**
 * 最小宽度
 */
public class MinWidthRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public MinWidthRunnable(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Before the text view has been laid out its width is 0, so the icon then gets no minimum
        // width.
        PayPreviewPanel.getCell2TagIcon(panel).setMinimumWidth(PayPreviewPanel.getCell2TagText(panel).getWidth());
    }
}
