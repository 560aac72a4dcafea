/*
 * Reacts to preview state events for the panel reached through a pay panel click listener. A
 * progress event starts the closing animations, reloads the purchase dialog when the selected
 * index lies at or past the pending count, and then either opens the panel callback or resets the
 * first-option flip; completion shows a purchase-failed toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import reader.chapter.model.AdVideoInfo;
import novel.pay.preview.PayPreviewPanel;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 回调接口
 */
public class PreviewStateCallback implements PreviewCallback2 {
    public final PayPanelClickListener owner;

    public PreviewStateCallback(PayPanelClickListener payPanelClickListener) {
        owner = payPanelClickListener;
    }

    @Override
    public void onResult(AdVideoInfo adVideoInfo) {
    }

    @Override
    public void onProgress(int i) {
        if (PayPreviewPanel.getHalfBuyView(owner.panel) != null) {
             // The half-buy view plays the show animation in account mode and the fade-out
             // animation otherwise.
             PayPreviewPanel.getHalfBuyView(owner.panel).startAnimation(PayPreviewPanel.isAccountMode(owner.panel) ? PayPreviewPanel.getShowAnimation(owner.panel) : PayPreviewPanel.getFadeOutAnim(owner.panel));
        }
        if ( PayPreviewPanel.getAccountContainer(owner.panel) != null) {
            PayPreviewPanel.getAccountContainer(owner.panel).startAnimation(PayPreviewPanel.getFadeOutAnimation(owner.panel));
        }
        // For example, with 2 pending items a selected index of 2 or more reloads the host, and
        // the else branch below then resets the flip, since the open path needs an index under 2.
        if (PayPreviewPanel.getSelectedIndex(owner.panel) >= PayPreviewPanel.getPendingCount(owner.panel)) {
            PurchaseDialogHost.getInstance().reload(PayPreviewPanel.getContext(owner.panel));
        }
        if (PayPreviewPanel.isAccountMode(owner.panel) && PayPreviewPanel.getSelectedIndex(owner.panel) < PayPreviewPanel.getPendingCount(owner.panel)) {
            if (PayPreviewPanel.getCallback(owner.panel) != null) {
                PayPreviewPanel.getCallback(owner.panel).onOpen();
            }
        } else {
            (owner.panel).resetFirstOptionFlip();
        }
    }

    @Override
    public void onComplete() {
        // The failure toast was built and never shown (setCancelable only keeps a flag); show(false) is the form the other toasts take.
        DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_pay_preview_buy_failed).show(false);
    }
}
