/*
 * Handles a failed prepay request as an ErrorCallback: it writes a debug log under the
 * NovelWalletManagerWrapper tag, then passes an empty string to the wrapped ResultCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ErrorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public final class PrePayErrorCallback implements ErrorCallback {
    public final ResultCallback callback;

    public PrePayErrorCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        NovelLog.logDebug("NovelWalletManagerWrapper", "prePay onError");
        // There is no null check here, so a null callback given to the constructor throws at this
        // point.
        callback.onResult("");
    }
}
