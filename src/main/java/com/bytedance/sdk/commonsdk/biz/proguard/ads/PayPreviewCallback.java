/*
 * Adapts a caller's listener to the pay preview request. Error code -1 parks this callback in the
 * helper and opens the purchase page. Any other code shows a failure toast and posts an
 * ErrorNotifier, and success posts a SuccessNotifier.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class PayPreviewCallback implements AdResultListener {
    public final PayPreviewHelper manager;
    public final AdResultListener callback;

    public PayPreviewCallback(PayPreviewHelper payPreviewHelper, AdResultListener adResultListener) {
        this.manager = payPreviewHelper;
        this.callback = adResultListener;
    }

    @Override
    public void onError(int i) {
        // -1 is the only code that leads to the purchase page instead of a toast.
        if (i == -1) {
            PayPreviewHelper.openPurchasePage(this.manager, new AdResultHolder(this));
        } else {
            PayPreviewHelper.showErrorToast(this.manager, R.string.novel_pay_preview_buy_failed);
            NovelUtils.post(new ErrorNotifier(this, i));
        }
    }

    @Override
    public void onSuccess() {
        NovelUtils.post(new SuccessNotifier(this));
    }
}
