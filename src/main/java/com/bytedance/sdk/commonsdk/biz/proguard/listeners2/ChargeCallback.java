package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import novel.pay.preview.PayPreviewPanel;

/**
 * Answer of the recharge-products request the download list sends when its half-buy panel closes
 * short of beans: on the main thread the products go to the list's pay panel, whose cells are
 * filled for the beans still needed.
 */
public class ChargeCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;
    public final int needBeans;

    public ChargeCallback(NovelDownloadListActivity activity, int needBeans) {
        this.activity = activity;
        this.needBeans = needBeans;
    }

    @Override
    public void onSuccess(Object result) {
        final BeanProductInfo productInfo = (BeanProductInfo) result;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayPreviewPanel panel = activity.chapterPopup;
                if (productInfo != null && panel != null && !activity.isFinishing()) {
                    panel.pageAdapter = productInfo;
                    panel.fillCells(needBeans);
                }
            }
        });
    }

    @Override
    public void onFailure() {
        NovelAdUtils.showMiddleToast("网络异常，请稍后再试");
    }
}
