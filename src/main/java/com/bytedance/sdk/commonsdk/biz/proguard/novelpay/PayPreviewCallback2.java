/*
 * Receives the result of a product-info request made for a pay preview manager at a given
 * position: success hands the data to a posted update task, and failure hides the loading view if
 * there is one and shows a network-error toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 回调接口
 */
public class PayPreviewCallback2 implements ResultCallback {
    public final PayPreviewManager manager;
    public final int position;

    public PayPreviewCallback2(PayPreviewManager payPreviewManager, int i) {
        manager = payPreviewManager;
        position = i;
    }

    @Override
    public void onSuccess(Object obj) {
        // The posted task gets this callback, so it can reach manager and position, plus the
        // product info cast from the result.
        NovelUtils.postTask(new PreviewUpdateTask(this, (BeanProductInfo) obj));
    }

    @Override
    public void onFailure() {
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        }
        DebugLogger.makeToast(PayPreviewManager.getAppContext(manager), "网络异常，请稍后再试").show();
    }
}
