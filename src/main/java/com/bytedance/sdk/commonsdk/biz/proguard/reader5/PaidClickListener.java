package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

import novel.core.pay.model.ReadPayState;

/**
 * Delegates clicks, first notifying the widget when the chapter is not paid.
 */
public class PaidClickListener implements View.OnClickListener {

    public final ZLAndroidWidget$1 outer;
    public final View.OnClickListener listener;
    public final ReadPayState payState;

    public PaidClickListener(ZLAndroidWidget$1 outer, View.OnClickListener listener, ReadPayState payState) {
        this.outer = outer;
        this.listener = listener;
        this.payState = payState;
    }

    @Override
    public void onClick(View view) {
        // With no delegate, nothing runs at all, not even the not-paid notification.
        if (this.listener != null) {
            // The not-paid handler always runs before the delegate's click, so it acts first on an
            // unpaid chapter.
            if (payState == ReadPayState.NOT_PAY) {
                outer.val$yHNUńyHNUۖń.handleNotPay();
            }
            this.listener.onClick(view);
        }
    }
}
