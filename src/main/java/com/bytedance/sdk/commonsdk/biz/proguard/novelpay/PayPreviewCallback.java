/*
 * Forwards pay outcomes as tasks posted through NovelUtils.postTask: a result goes to
 * HidePayViewAndBuyTask and a cancel goes to NetworkErrorToastTask2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import reader.chapter.model.AdapterHolder;

public class PayPreviewCallback implements ResultCallback {
    public final PayPreviewManager manager;

    public PayPreviewCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPayResult(Object obj) {
        // A non-null result that is not an AdapterHolder throws ClassCastException here, before
        // any task is posted.
        NovelUtils.postTask(new HidePayViewAndBuyTask(this, (AdapterHolder) obj));
    }

    @Override
    public void onPayCancel() {
        NovelUtils.postTask(new NetworkErrorToastTask2(this));
    }
}
