/*
 * Handles taps in the chapter-purchase preview panel. A tap on one of five chapter cells selects
 * option 0 to 4 on the panel. A tap on the confirm button takes a page index and mode from the
 * adapter or the selected index, notifies the panel callback, dismisses the popup and reports a
 * click named after the button label.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;

import novel.pay.preview.PayPreviewPanel;
import novel.pay.preview.PopupActionListener;

public class BuyChapterClickListener implements View.OnClickListener {
    public final PayPreviewPanel panel;

    public BuyChapterClickListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        int pageIndex;
        boolean selectMode;
        // Stays -1 unless a positive selected index is found, so with no adapter and no selection
        // the callback is skipped.
        int index = -1;
        if (view == PayPreviewPanel.getCell0Root(this.panel)) {
            PayPreviewPanel.selectChapter(this.panel, 0);
        } else {
            if (view == PayPreviewPanel.getCell1Root(this.panel)) {
                PayPreviewPanel.selectChapter(this.panel, 1);
            } else if (view == PayPreviewPanel.getCell2Root(this.panel)) {
                PayPreviewPanel.selectChapter(this.panel, 2);
            } else if (view == PayPreviewPanel.getButtonBar2(this.panel)) {
                PayPreviewPanel.selectChapter(this.panel, 3);
            } else if (view == PayPreviewPanel.getCell4Root(this.panel)) {
                PayPreviewPanel.selectChapter(this.panel, 4);
            } else if (view == PayPreviewPanel.getConfirmButton(this.panel)) {
                boolean statusMatched = false;
                // The adapter takes priority: its count becomes the page index and payType 1 turns
                // on select mode, whatever the panel's selected index is.
                if (PayPreviewPanel.getAdapter(this.panel) != null) {
                    int position = PayPreviewPanel.getAdapter(this.panel).count;
                    selectMode = PayPreviewPanel.getAdapter(this.panel).payType == 1;
                    pageIndex = position;
                } else {
                    // Example: selected index 3 with payInfo.buyType 1 gives pageIndex 3 and
                    // onPageSelected; buyType 2 or a null payInfo gives onPageChanged(3); selected
                    // index 0 leaves pageIndex at -1.
                    if (PayPreviewPanel.getSelectedIndex(this.panel) > 0) {
                        index = PayPreviewPanel.getSelectedIndex(this.panel);
                        if (!(PayPreviewPanel.getPayInfo(this.panel) == null || PayPreviewPanel.getPayInfo(this.panel).buyType != 1)) {
                            statusMatched = true;
                        }
                        selectMode = statusMatched;
                    } else {
                        selectMode = false;
                    }
                    pageIndex = index;
                }
                CommonUtils.hideSoftKeyboard(PayPreviewPanel.getContentFrame(this.panel));
                // A zero or negative page index, such as an adapter count of 0, skips both
                // callbacks, but the popup is still dismissed and the click still reported.
                if (pageIndex > 0) {
                    PopupActionListener presenter = PayPreviewPanel.getCallback(this.panel);
                    if (selectMode) {
                        presenter.onPageSelected(pageIndex);
                    } else {
                        presenter.onPageChanged(pageIndex);
                    }
                }
                PayPreviewPanel.getPopupWindow(this.panel).dismiss();
                // The two known confirm-button labels map to buy_chapters and charge_buy; any
                // other label is reported with an empty detail string.
                String str = "";
                if (TextUtils.equals(PayPreviewPanel.getConfirmButton(this.panel).getText(), "购买所选章节")) {
                    str = "buy_chapters";
                } else if (TextUtils.equals(PayPreviewPanel.getConfirmButton(this.panel).getText(), "充值并购买")) {
                    str = "charge_buy";
                }
                NovelPayEvents.reportPurchaseDetail("click", str);
            }
        }
    }
}
