/*
 * Handles a purchase result for PurchaseDialogHost. A NovelBuyInfo with status "1" goes to
 * owner.queryBuyResult. Every other outcome, including a null result and onComplete, calls
 * owner.previewCallback.onComplete when that callback is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public class PurchaseCallback implements ResultCallback {

    public final PurchaseDialogHost owner;

    public PurchaseCallback(PurchaseDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // This cast throws ClassCastException when result is a non-null object that is not a
        // NovelBuyInfo.
        NovelBuyInfo buyInfo = (NovelBuyInfo) result;
        if (buyInfo == null) {
            if (this.owner.previewCallback != null) {
                this.owner.previewCallback.onComplete();
                return;
            }
            return;
        }
        // Only status "1" goes on to queryBuyResult. TextUtils.equals treats a null status as not
        // equal.
        if (TextUtils.equals("1", buyInfo.status)) {
            this.owner.queryBuyResult(buyInfo);
        } else if (this.owner.previewCallback != null) {
            this.owner.previewCallback.onComplete();
        }
    }

    @Override
    public void onComplete() {
        if (this.owner.previewCallback != null) {
            this.owner.previewCallback.onComplete();
        }
    }
}
