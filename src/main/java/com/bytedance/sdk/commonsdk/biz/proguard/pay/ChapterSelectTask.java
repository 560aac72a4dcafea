/*
 * Runnable that puts a product-info bean into the pay preview panel of the callback request's pay
 * view, then refills the panel's cells for the callback's type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;

import novel.pay.preview.PayPreviewPanel;

public class ChapterSelectTask implements Runnable {

    public final ProductResultCallback task;

    public final BeanProductInfo beanInfo;

    public ChapterSelectTask(ProductResultCallback holder, BeanProductInfo productInfo) {
        this.task = holder;
        this.beanInfo = productInfo;
    }

    @Override
    public void run() {
        // Does nothing when the bean is null or the view has no pay dialog. The panel's adapter is
        // replaced before fillCells runs.
        if (this.beanInfo != null && PaySingleView.getPayDialog(this.task.request.payView) != null) {
            PayPreviewPanel panel = PaySingleView.getPayDialog(this.task.request.payView);
            panel.pageAdapter = this.beanInfo;
            panel.fillCells(this.task.type);
        }
    }
}
