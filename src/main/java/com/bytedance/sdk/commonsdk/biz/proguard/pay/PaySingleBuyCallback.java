package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PurchaseListener;

import reader.chapter.model.AdVideoInfo;

/**
 * Purchase listener for the single view. Completion runs a login check, progress runs a refresh,
 * and a result reopens the pay dialog for the chapter.
 */
public class PaySingleBuyCallback implements PurchaseListener {
    public final PaySingleView payView;

    public PaySingleBuyCallback(PaySingleView paySingleView) {
        this.payView = paySingleView;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseListener
    public void onComplete() {
        PaySingleView.triggerLoginCheck(this.payView);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseListener
    public void onProgress(int i) {
        PaySingleView.triggerPostRefresh(this.payView);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseListener
    public void onResult(AdVideoInfo adVideoInfo) {
        // The host's mode and chapter are set first, then the dialog is shown with false and the
        // "chapter_purchase" source.
        PurchaseDialogHost.getInstance().mode = 3;
        PurchaseDialogHost.getInstance().setChapter(PaySingleView.getBookInfo(this.payView), "", PaySingleView.getBookId(this.payView));
        PaySingleView.triggerShowPayDialog(this.payView, false, "chapter_purchase");
    }
}
