package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import novel.pay.preview.PayPreviewPanel;

/**
 * Gives the bonus icon a minimum width equal to the bottom bar text's width. A view that is not
 * laid out yet reports 0.
 */
public class MinWidthDelayTask implements Runnable{

    public MinWidthDelayTask(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getBonusIcon(panel).setMinimumWidth(PayPreviewPanel.getBottomBarText(panel).getWidth());
    }

    public final PayPreviewPanel panel;
}
