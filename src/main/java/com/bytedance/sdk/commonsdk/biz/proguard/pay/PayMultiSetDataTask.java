/*
 * Main-thread task, created by PayRequestCallback.onSuccess, that installs a fetched
 * BeanProductInfo on the preview panel of the handler's PayMultiView. It then refills the cells
 * for the request's index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;

import novel.pay.preview.PayPreviewPanel;

public class PayMultiSetDataTask implements Runnable {
    public final PayRequestCallback request;
    public final BeanProductInfo productInfo;

    public PayMultiSetDataTask(PayRequestCallback request, BeanProductInfo productInfo) {
        this.request = request;
        this.productInfo = productInfo;
    }

    @Override
    public void run() {
        // A null product info or a missing panel skips the update, so the panel keeps whatever
        // data it had.
        if (productInfo != null && PayMultiView.getPreviewPanel(request.presenter.view) != null) {
            PayPreviewPanel previewPanel = PayMultiView.getPreviewPanel(request.presenter.view);
            BeanProductInfo tpinfo = productInfo;
            int position = request.index;
            // The adapter is set first, so fillCells runs with the new product info already in
            // place.
            previewPanel.pageAdapter = tpinfo;
            previewPanel.fillCells(position);
        }
    }
}
