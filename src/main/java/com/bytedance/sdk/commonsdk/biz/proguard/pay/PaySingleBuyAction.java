/*
 * Popup action handler for the single-chapter pay view. Opening fetches the chapter through
 * PurchaseDialogHost with the book id, a chapter id and the auto-buy flag, and passes the result
 * to PurchaseCallback. Closing builds a BeanProductRequest for a bean amount and hands its result,
 * together with the same amount, to ProductResultCallback. Status and page events are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BeanProductRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import novel.pay.preview.PopupActionListener;

public class PaySingleBuyAction implements PopupActionListener {
    public final PaySingleView payView;

    public PaySingleBuyAction(PaySingleView paySingleView) {
        this.payView = paySingleView;
    }

    @Override // novel.pay.preview.PopupActionListener
    public void onOpen() {
        // Without book info nothing is fetched and no callback is ever made.
        if (PaySingleView.getBookInfo(this.payView) != null) {
            // The chapter id comes from the "cid" query parameter of the book info's label. If
            // that is null or empty, info.appName is used when info exists; otherwise cid stays
            // empty.
            String cid = NovelUtility.getQueryParam(PaySingleView.getBookInfo(this.payView).label, "cid");
            if (TextUtils.isEmpty(cid) && PaySingleView.getBookInfo(this.payView).info != null) {
                cid = PaySingleView.getBookInfo(this.payView).info.appName;
            }
            // The auto-buy checkbox state is sent as 1 or 0.
            PurchaseDialogHost.getInstance().fetchChapter(this.payView.getContext(), PaySingleView.getBookId(this.payView), cid, PaySingleView.isAutoBuySelected(this.payView) ? 1 : 0, new PurchaseCallback(this));
        }
    }

    @Override // novel.pay.preview.PopupActionListener
    public void onClose() {
        // The amount defaults to needPayBeans. A pay dialog in account mode with a non-zero
        // selectedIndex overrides it. For example, needPayBeans 30 with selectedIndex 50 requests
        // 50, and selectedIndex 0 keeps 30.
        int i = PaySingleView.getPayInfo(this.payView).needPayBeans;
        if (PaySingleView.getPayDialog(this.payView) != null && PaySingleView.getPayDialog(this.payView).accountMode && PaySingleView.getPayDialog(this.payView).selectedIndex != 0) {
            i = PaySingleView.getPayDialog(this.payView).selectedIndex;
        }
        BaseRequest chapterPayRequest = new BeanProductRequest(i);
        // The callback is attached before execute so it is in place for the result, and it
        // receives the same amount that was requested.
        chapterPayRequest.callback = new ProductResultCallback(this, i);
        chapterPayRequest.execute();
    }

    @Override // novel.pay.preview.PopupActionListener
    public void onStatusChanged(int i) {
    }

    @Override // novel.pay.preview.PopupActionListener
    public void onPageSelected(int i) {
    }

    @Override // novel.pay.preview.PopupActionListener
    public void onPageChanged(int i) {
    }
}
