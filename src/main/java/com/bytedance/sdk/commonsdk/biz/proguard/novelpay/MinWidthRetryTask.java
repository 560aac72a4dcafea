package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

/**
 * Gives the fifth cell's tag icon a minimum width equal to its tag text's width. A view that is
 * not laid out yet reports 0.
 */
public class MinWidthRetryTask implements Runnable{

    public MinWidthRetryTask(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getCell5TagIcon(panel).setMinimumWidth(PayPreviewPanel.getCell5TagText(panel).getWidth());
    }

    public final PayPreviewPanel panel;
}
