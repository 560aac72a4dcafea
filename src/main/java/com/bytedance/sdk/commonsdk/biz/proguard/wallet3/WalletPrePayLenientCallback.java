package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;

/**
 * Behaves like WalletPrePayCallback, using an early return in place of an else branch. It is also
 * the prepay request's answer callback (CashierPurchaseHelper.startPurchase).
 */
public final class WalletPrePayLenientCallback implements ResultCallback, RequestCallback {
    public final ResultCallback failureCallback;
    public final String appKey;
    public final ResultCallback successCallback;

    public WalletPrePayLenientCallback(ResultCallback failureCallback, String appKey,
                                       ResultCallback successCallback) {
        this.failureCallback = failureCallback;
        this.appKey = appKey;
        this.successCallback = successCallback;
    }

    @Override
    public void onResult(Object result) {
        // A null result or a wrong result type throws here. failureCallback must be non-null.
        PrePayResponse prePayResponse = (PrePayResponse) result;
        // Only 0 counts as not logged in. Negative and other nonzero values start payment.
        if (prePayResponse.isLogin == 0) {
            NovelLog.logDebug("NovelWalletManagerWrapper",
                    "prepay: user is no login");
            failureCallback.onResult("user no login");
            return;
        }
        // Starts the payment once the login has been confirmed.
        NovelLog.logDebug("NovelWalletManagerWrapper", "prePay onSuccess");
        NetworkUtils2.startPay(
                prePayResponse.order, appKey, successCallback,
                failureCallback);
    }
}
