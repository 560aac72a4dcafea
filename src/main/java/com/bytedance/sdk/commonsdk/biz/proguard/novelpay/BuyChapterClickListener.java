package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;

import novel.pay.preview.PayPreviewPanel;
import novel.pay.preview.PopupActionListener;

/**
 * Confirm runs the purchase flow; the other five views only relay codes 0 to 4.
 */
public class BuyChapterClickListener implements View.OnClickListener {
    public final PayPreviewPanel panel;

    public BuyChapterClickListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        int pageIndex;
        boolean selectMode;
        int index = -1;
        if (view == PayPreviewPanel.getOverlayView(this.panel)) {
            PayPreviewPanel.relayLineDesc(this.panel, 0);
        } else {
            if (view == PayPreviewPanel.getBannerView(this.panel)) {
                PayPreviewPanel.relayLineDesc(this.panel, 1);
            } else if (view == PayPreviewPanel.getCell0Icon(this.panel)) {
                PayPreviewPanel.relayLineDesc(this.panel, 2);
            } else if (view == PayPreviewPanel.getMaskView(this.panel)) {
                PayPreviewPanel.relayLineDesc(this.panel, 3);
            } else if (view == PayPreviewPanel.getFooterView(this.panel)) {
                PayPreviewPanel.relayLineDesc(this.panel, 4);
            } else if (view == PayPreviewPanel.getConfirmButton(this.panel)) {
                boolean statusMatched = false;
                // Adapter selection wins. Otherwise the second selected index is used only when it
                // is above zero, else index stays -1.
                if (PayPreviewPanel.getAdapter(this.panel) != null) {
                    int position = PayPreviewPanel.getAdapter(this.panel).position;
                    selectMode = PayPreviewPanel.getAdapter(this.panel).type == 1;
                    pageIndex = position;
                } else {
                    if (PayPreviewPanel.getSelectedIndex2(this.panel) > 0) {
                        index = PayPreviewPanel.getSelectedIndex2(this.panel);
                        // Select mode needs a purchase helper with status 1; a null helper means
                        // change mode.
                        if (!(PayPreviewPanel.getPurchaseHelper(this.panel) == null || PayPreviewPanel.getPurchaseHelper(this.panel).status != 1)) {
                            statusMatched = true;
                        }
                        selectMode = statusMatched;
                    } else {
                        selectMode = false;
                    }
                    pageIndex = index;
                }
                CommonUtils.hideSoftKeyboard(PayPreviewPanel.getDiscountContainer(this.panel));
                // A page index of zero or below calls neither presenter method, but the panel is
                // still dismissed and the click reported.
                if (pageIndex > 0) {
                    PopupActionListener presenter = PayPreviewPanel.getPresenter(this.panel);
                    if (selectMode) {
                        presenter.onPageSelected(pageIndex);
                    } else {
                        presenter.onPageChanged(pageIndex);
                    }
                }
                PayPreviewPanel.dismissPanel(this.panel);
                String str = "";
                // The label is read after dismissal and must match exactly; any other text reports
                // an empty string.
                if (TextUtils.equals(PayPreviewPanel.getConfirmButton(this.panel).getText(), "购买所选章节")) {
                    str = "buy_chapters";
                } else if (TextUtils.equals(PayPreviewPanel.getConfirmButton(this.panel).getText(), "充值并购买")) {
                    str = "charge_buy";
                }
                NovelPayEvents.reportMultiPurchaseNovel("click", str);
            }
        }
    }
}
