/*
 * Receives the product fetch result. On success it casts the result to BeanProductInfo and hands
 * it, together with this callback, to a ChapterSelectTask on the main thread; on failure it shows
 * a network error toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

/**
 * 产品信息获取结果回调
 */
public class ProductResultCallback implements ResultCallback {
    public final PaySingleBuyAction request;
    public final int type;

    public ProductResultCallback(PaySingleBuyAction request, int type) {
        this.request = request;
        this.type = type;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a BeanProductInfo, or the cast throws ClassCastException.
        BeanProductInfo productInfo = (BeanProductInfo) obj;
        // The task gets this callback, so it can read request and type from its public fields.
        ThreadUtils2.runOnMainThread(new ChapterSelectTask(this, productInfo));
    }

    @Override
    public void onFailure() {
        NovelAdUtils.showMiddleToast("网络异常，请稍后再试");
    }
}
