/*
 * Turns purchase-preview events into actions on the single-chapter pay view. Completion runs the
 * view's login check, and every progress report posts a refresh whatever its value. A result
 * prepares PurchaseDialogHost with the view's book info and book id, then asks the view to show
 * its pay dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewCallback2;

import reader.chapter.model.AdVideoInfo;

public class PaySingleBuyCallback implements PreviewCallback2 {
    public final PaySingleView payView;

    public PaySingleBuyCallback(PaySingleView paySingleView) {
        this.payView = paySingleView;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewCallback2
    public void onComplete() {
        PaySingleView.triggerLoginCheck(this.payView);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewCallback2
    public void onProgress(int i) {
        PaySingleView.triggerPostRefresh(this.payView);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewCallback2
    public void onResult(AdVideoInfo adVideoInfo) {
        // The host's retry type and chapter are set first, then the dialog is shown with false and the
        // "chapter_purchase" source.
        PurchaseDialogHost.getInstance().retryType = 3;
        // Retry type 3 is set before the chapter and the dialog, so the host already holds both
        // when the dialog opens.
        PurchaseDialogHost.getInstance().setChapter(PaySingleView.getBookInfo(this.payView), "", PaySingleView.getBookId(this.payView));
        PaySingleView.triggerShowPayDialog(this.payView, false, "chapter_purchase");
    }
}
