/*
 * Runnable that applies loaded product info to the pay preview: it hides the loading view, then
 * gives the info to the panel as its adapter and refills the cells at the callback's position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import novel.pay.preview.PayPreviewPanel;

public class PreviewUpdateTask implements Runnable {

    public final PayPreviewCallback2 page;
    public final BeanProductInfo info;

    public PreviewUpdateTask(PayPreviewCallback2 page, BeanProductInfo info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void run() {
        // Runs first and unconditionally, so the loading view is hidden even when info is null or
        // no panel exists.
        PayPreviewManager.getLoadingView(page.manager).setVisibility(View.GONE);
        if (this.info != null && PayPreviewManager.getPayPreviewPanel(page.manager) != null) {
            PayPreviewPanel panel = PayPreviewManager.getPayPreviewPanel(page.manager);
            panel.pageAdapter = info;
            panel.fillCells(page.position);
        }
    }
}
