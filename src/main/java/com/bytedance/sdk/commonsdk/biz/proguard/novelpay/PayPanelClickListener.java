/*
 * Routes clicks on the pay preview panel by comparing the clicked view, by reference and in order,
 * with the panel's views. The six product rows select indexes 0 to 5. The bottom container opens
 * the recharge page and reports the click. The cancel button sends a payment for the chapter
 * loader's item and reports it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import novel.pay.preview.PayPreviewPanel;

public class PayPanelClickListener implements View.OnClickListener {
    public final PayPreviewPanel panel;

    public PayPanelClickListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the branches is ignored.
        if (v == PayPreviewPanel.getCell0Row(panel)) {
            PayPreviewPanel.selectProduct(panel, 0);
        } else if (v == PayPreviewPanel.getCell1Row(panel)) {
            PayPreviewPanel.selectProduct(panel, 1);
        } else if (v == PayPreviewPanel.getCell2Row(panel)) {
            PayPreviewPanel.selectProduct(panel, 2);
        } else if (v == PayPreviewPanel.getCell3Row(panel)) {
            PayPreviewPanel.selectProduct(panel, 3);
        } else if (v == PayPreviewPanel.getCell4Row(panel)) {
            PayPreviewPanel.selectProduct(panel, 4);
        } else if (v == PayPreviewPanel.getCell5Row(panel)) {
            PayPreviewPanel.selectProduct(panel, 5);
        } else if (v == PayPreviewPanel.getBottomOperationContainer(panel)) {
            // Ignore repeated taps within 500 ms
            if (ClickUtils.isFastClick(500L)) {
                return;
            }
            PayPreviewPanel.openRechargePage(panel);
            NovelPayEvents.reportChargeHalf("click", PayPreviewPanel.getSourceTag(panel), "charge_attention");
        } else if (v == PayPreviewPanel.getCancelButton(panel) && PayPreviewPanel.getChapterLoader(panel) != null) {
            // The price string goes through Float.parseFloat, so "6.5" becomes 6.5f, while a null
            // or non-numeric price throws. The outcome arrives at a PreviewStateCallback that
            // wraps this listener.
            PurchaseDialogHost.getInstance().sendPayment(PayPreviewPanel.getChapterLoader(panel).id, PayPreviewPanel.getChapterLoader(panel).desc, Float.parseFloat(PayPreviewPanel.getChapterLoader(panel).price), "novel", new PreviewStateCallback(this));
            // The event name is "charge_purchase_" followed by the loader id, so id 12 gives
            // "charge_purchase_12".
            NovelPayEvents.reportChargeHalf("click", PayPreviewPanel.getSourceTag(panel), TextHelper.newBuilder("charge_purchase_").append(PayPreviewPanel.getChapterLoader(panel).id).toString());
        }
    }
}
