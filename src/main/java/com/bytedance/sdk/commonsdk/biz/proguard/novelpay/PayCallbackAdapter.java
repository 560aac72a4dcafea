/*
 * Adapts a purchase result to the purchase dialog host. A result whose status is "1" starts the
 * host's buy-result query. A null result, any other status, or onFinished only calls the host's
 * preview callback onComplete, if one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;

public class PayCallbackAdapter implements ResultCallback {
    public final PurchaseDialogHost presenter;

    public PayCallbackAdapter(PurchaseDialogHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object obj) {
        // The cast assumes every result is a NovelBuyInfo, and any other type throws
        // ClassCastException.
        NovelBuyInfo buyInfo = (NovelBuyInfo) obj;
        if (buyInfo == null) {
            PreviewCallback2 listener = this.presenter.previewCallback;
            if (listener != null) {
                listener.onComplete();
                return;
            }
            return;
        }
        String status = buyInfo.status;
        // TextUtils.equals treats a null status as not equal, so a null status also ends in
        // onComplete.
        if (TextUtils.equals("1", status)) {
            this.presenter.queryBuyResult(buyInfo);
            return;
        }
        PreviewCallback2 listener2 = this.presenter.previewCallback;
        if (listener2 != null) {
            listener2.onComplete();
        }
    }

    @Override
    public void onFinished() {
        // The listener is read from the host at call time, so a callback set or cleared later is
        // seen here.
        PreviewCallback2 listener = this.presenter.previewCallback;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
