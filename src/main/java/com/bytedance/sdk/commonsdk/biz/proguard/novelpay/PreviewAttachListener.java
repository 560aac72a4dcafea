/*
 * Ties a pay preview manager to window attach and detach of its view. On attach it records the
 * ListView holding the inflated view and binds it to the shared scroll tracker; on detach it stops
 * the sale countdown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;
import android.widget.ListView;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * 半板附加
 */
public class PreviewAttachListener implements View.OnAttachStateChangeListener {

    public final PayPreviewManager manager;

    public PreviewAttachListener(PayPreviewManager payPreviewManager) {
        manager = payPreviewManager;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Binding happens only when a video ad is ready and the inflated view's parent is a
        // ListView; otherwise the stored list view is left as it was.
        if (NovelUtility.isVideoAdReady() && PayPreviewManager.getInflatedView(manager) != null && PayPreviewManager.getInflatedView(manager).getParent() != null && (PayPreviewManager.getInflatedView(manager).getParent() instanceof ListView)) {
            PayPreviewManager.setListView(manager, (ListView) PayPreviewManager.getInflatedView(manager).getParent());
            ListScrollTracker.getInstance().bindListView(PayPreviewManager.getListView(manager));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Cancels and clears the sale countdown on detach so it stops updating a view that has left the
        // window.
        if (PayPreviewManager.getCountDownTimer(manager) != null) {
            PayPreviewManager.getCountDownTimer(manager).cancel();
            PayPreviewManager.setCountDownTimer(manager, null);
        }
    }
}
