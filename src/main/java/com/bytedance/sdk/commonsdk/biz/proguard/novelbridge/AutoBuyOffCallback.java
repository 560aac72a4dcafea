/*
 * Switches auto-buy off on the shared PurchaseDialogHost instance whenever a result arrives,
 * whatever its value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;

public class AutoBuyOffCallback implements ResultCallback {
    public AutoBuyOffCallback(ChapterInfo owner) {
    }

    @Override
    public void onResult(Object result) {
        String value = (String) result;
        PurchaseDialogHost.getInstance().setAutoBuy(false);
    }
}
