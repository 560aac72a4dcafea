/*
 * Hides the pay preview's loading view and, when an adapter was given, binds it into the pay
 * preview panel in multi-buy mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.pay.preview.BuyType;
import reader.chapter.model.AdapterHolder;

public class HidePayViewAndBuyTask implements Runnable {
    public final PayPreviewCallback owner;
    public final AdapterHolder adapter;

    public HidePayViewAndBuyTask(PayPreviewCallback owner, AdapterHolder adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The loading view is hidden first, whether or not the bind below happens.
        PayPreviewManager.getLoadingView(owner.manager).setVisibility(View.GONE);
        // With a null adapter or no panel, only the loading view changes.
        if (adapter != null && PayPreviewManager.getPayPreviewPanel(owner.manager) != null) {
            PayPreviewManager.getPayPreviewPanel(owner.manager).bind(adapter, BuyType.MUTIBUY);
        }
    }
}
