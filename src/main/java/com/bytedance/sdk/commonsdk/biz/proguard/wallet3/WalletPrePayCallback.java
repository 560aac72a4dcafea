/*
 * Routes a parsed PrePayResponse to one of two paths. When is_login equals 0, the flow ends by
 * sending "user no login" to the failure callback. Any other value hands the order and app key to
 * NetworkUtils2.startPay together with both callbacks, which are fixed at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;

public final class WalletPrePayCallback implements ResultCallback {
    public final ResultCallback failureCallback;
    public final String appKey;
    public final ResultCallback successCallback;

    public WalletPrePayCallback(ResultCallback failureCallback, String appKey,
                                ResultCallback successCallback) {
        this.failureCallback = failureCallback;
        this.appKey = appKey;
        this.successCallback = successCallback;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a PrePayResponse. A null result throws a NullPointerException on the
        // isLogin read in the next line.
        PrePayResponse prePayResponse = (PrePayResponse) result;
        // Any nonzero is_login counts as logged in, not only 1; for example, 2 also leads to
        // startPay.
        if (prePayResponse.isLogin == 0) {
            NovelLog.logDebug("NovelWalletManagerWrapper",
                    "prepay: user is no login");
            failureCallback.onResult("user no login");
        } else {
            NovelLog.logDebug("NovelWalletManagerWrapper", "prePay onSuccess");
            NetworkUtils2.startPay(
                    prePayResponse.order, appKey, successCallback,
                    failureCallback);
        }
    }
}
