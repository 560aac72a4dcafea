/*
 * Result callback that moves both outcomes onto ThreadUtils.post. On success the result, cast to
 * AdapterHolder, goes into a new task together with this callback; on error a network-error task
 * is posted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import reader.chapter.model.AdapterHolder;

public class PurchaseCallback implements ResultCallback {

    public final PaySingleBuyAction action;

    public PurchaseCallback(PaySingleBuyAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here, before anything is posted.
        ThreadUtils.post(new PayMultiBuyTask(this, (AdapterHolder) result));
    }

    @Override
    public void onError() {
        ThreadUtils.post(new NetworkErrorToastTask(this));
    }
}
