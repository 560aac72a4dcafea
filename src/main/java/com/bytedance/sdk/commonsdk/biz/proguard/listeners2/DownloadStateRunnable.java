/*
 * Opens the activity's chapter pay preview panel for a product delivered by NetworkErrorCallback.
 * The product is stored on the panel, and the panel is shown with the callback's request code.
 * Nothing happens if the product is null or if the activity has no chapter popup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;

import novel.pay.preview.PayPreviewPanel;

public class DownloadStateRunnable implements Runnable {
    public final NetworkErrorCallback owner;
    public final BeanProductInfo product;

    public DownloadStateRunnable(NetworkErrorCallback owner, BeanProductInfo product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void run() {
        if (product != null) {
            if (NovelDownloadListActivity.accessChapterPopup(owner.activity) != null) {
                PayPreviewPanel panel = NovelDownloadListActivity.accessChapterPopup(owner.activity);
                BeanProductInfo info = product;
                int requestCode = owner.requestCode;
                panel.productInfo = info;
                panel.show(requestCode);
            }
        }
    }
}
