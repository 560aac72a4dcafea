/*
 * Turns a purchase request result into the purchase dialog host's next step: a result with status
 * "1" goes on to a buy-result query, and every other outcome calls onComplete on the host's
 * preview callback when one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

/**
 * 分发接口
 */
public class ResultDispatcher implements ResultCallback {

    public final PurchaseDialogHost owner;

    public ResultDispatcher(PurchaseDialogHost readerController) {
        owner = readerController;
    }

    @Override
    public void onSuccess(Object obj) {
        NovelBuyInfo novelBuyInfo = (NovelBuyInfo) obj;
        // A null result is handled the same as a failed request.
        if (novelBuyInfo == null) {
            if (owner.previewCallback != null) {
                owner.previewCallback.onComplete();
                return;
            }
            return;
        }
        if (TextUtils.equals("1", novelBuyInfo.status)) {
            (owner).queryBuyResult(novelBuyInfo);
            return;
        }
        if (owner.previewCallback != null) {
            owner.previewCallback.onComplete();
        }
    }

    @Override
    public void onFailure() {
        if (owner.previewCallback != null) {
            owner.previewCallback.onComplete();
        }
    }
}
