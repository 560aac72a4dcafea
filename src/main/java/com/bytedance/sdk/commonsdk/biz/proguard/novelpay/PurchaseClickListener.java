/*
 * Routes AdVideoInfo results for one PayPreviewManager into PurchaseDialogHost. Progress triggers
 * the manager's postRefresh, and completion reports a buy failure with code 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import reader.chapter.model.AdVideoInfo;

public class PurchaseClickListener implements PreviewCallback2 {

    public final PayPreviewManager previewManager;

    public PurchaseClickListener(PayPreviewManager previewManager) {
        this.previewManager = previewManager;
    }

    @Override
    public void onResult(AdVideoInfo result) {
        if (result == null) {
            return;
        }
        // For type 1, it fetches book info for the manager's gid with a null first argument. For
        // any other type, it sets retryType to 3, sets the chapter from the task info and gid, and
        // then opens the half-buy panel with "chapter_purchase".
        if (result.type == 1) {
            PurchaseDialogHost.getInstance().fetchBookInfo(null, PayPreviewManager.getGid(this.previewManager));
            return;
        }
        PurchaseDialogHost.getInstance().retryType = 3;
        PurchaseDialogHost.getInstance().setChapter(PayPreviewManager.getTaskInfo(this.previewManager), "", PayPreviewManager.getGid(this.previewManager));
        PayPreviewManager.showHalfBuyPanel(previewManager, false, "chapter_purchase");
    }

    @Override
    public void onProgress(int progress) {
        PayPreviewManager.postRefresh(this.previewManager);
    }

    @Override
    public void onComplete() {
        PayPreviewManager.notifyBuyFailed(this.previewManager, 0);
    }
}
