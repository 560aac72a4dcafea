package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

/**
 * Gives the fourth cell's tag icon a minimum width equal to its tag text's width. A view that is
 * not laid out yet reports 0.
 */
public class MinWidthTask implements Runnable{

    public MinWidthTask(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell4TagIcon(panel).setMinimumWidth(PayPreviewPanel.getCell4TagText(panel).getWidth());
    }

    public final PayPreviewPanel panel;
}
