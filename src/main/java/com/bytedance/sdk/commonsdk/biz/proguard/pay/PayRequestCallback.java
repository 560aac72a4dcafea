/*
 * Callback for a product request tied to one cell index. Success posts a PayMultiSetDataTask to
 * fill that index on the main thread, and failure shows a network-error toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class PayRequestCallback implements ResultCallback{
    public final PayMultiViewHandler presenter;
    public final int index;

    public PayRequestCallback(PayMultiViewHandler presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onSuccess(Object result) {
        BeanProductInfo productInfo = (BeanProductInfo) result;
        NovelUtils.runOnMainThread(new PayMultiSetDataTask(this, productInfo));
    }

    @Override
    public void onFailure() {
        // The toast is shown on the calling thread, unlike success, which posts its work to the
        // main thread.
        DebugLogger.makeToast(presenter.view.getContext(), "网络异常，请稍后再试").show();
    }
}
