package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

/**
 * Hears the failures of the page's in-app purchase (novelSubIAP): "user no login" from the
 * prepay answer, the payment's own failure, or "" when the purchase could not be sent. Each is
 * logged; a failure with a message is shown to the user on the bridge's page.
 */
public class IapStatusListener implements ResultCallback {
    public final ChapterInfo owner;

    public IapStatusListener(ChapterInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object status) {
        String message = status == null ? "" : String.valueOf(status);
        NovelLog.logInfoWithTag("NovelWalletManagerWrapper", "pay failed: " + message);
        if (!TextUtils.isEmpty(message)) {
            owner.postMessage(message);
        }
    }
}
