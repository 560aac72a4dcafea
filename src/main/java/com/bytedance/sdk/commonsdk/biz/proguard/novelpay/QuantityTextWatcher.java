/*
 * Handles each edit of the chapter-count field of a pay preview panel, and all the work is done in
 * onTextChanged. The typed number is checked against the holder's chapterCount. A count from 1 to
 * that limit is stored and passed to the panel's callback. Any other input resets the selection to
 * 0, clears the message and badge, and disables the confirm button. Every path leaves confirm
 * disabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import novel.pay.preview.PayPreviewPanel;

public class QuantityTextWatcher implements TextWatcher {
    public final PayPreviewPanel panel;

    public QuantityTextWatcher(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The total is blanked to a placeholder before any branch, so every path below starts
            // from it.
            PayPreviewPanel.updateTotalFromText(this.panel, "--");
            // No text, no adapter holder, or a chapterCount of zero or less gives the same reset;
            // both inner branches return.
            if (s == null || PayPreviewPanel.getAdapterHolder(this.panel) == null || PayPreviewPanel.getAdapterHolder(this.panel).chapterCount <= 0) {
                PayPreviewPanel.setSelectedIndex(this.panel, 0);
                PayPreviewPanel.updateTotalCount(this.panel, PayPreviewPanel.getSelectedIndex(this.panel));
                PayPreviewPanel.showMessage(this.panel, "");
                PayPreviewPanel.hideBadge(this.panel);
                if (PayPreviewPanel.getConfirmButton(this.panel) != null) {
                    PayPreviewPanel.hideLoading(this.panel);
                    PayPreviewPanel.getConfirmButton(this.panel).setEnabled(false);
                    PayPreviewPanel.hideMessageText(this.panel);
                    return;
                }
                return;
            }
            int i = PayPreviewPanel.getAdapterHolder(this.panel).chapterCount;
            if (!TextUtils.isEmpty(s.toString())) {
                // Non-digit text such as "1a", or a value past int range, throws
                // NumberFormatException. The catch below handles it as a reset.
                int num = Integer.parseInt(s.toString());
                // Example: with 10 chapters, 0 and 11 reset to 0, while 5 goes to the callback
                // branch.
                if (num <= 0 || num > i) {
                    PayPreviewPanel.setSelectedIndex(this.panel, 0);
                    PayPreviewPanel.updateTotalCount(this.panel, PayPreviewPanel.getSelectedIndex(this.panel));
                    PayPreviewPanel.showMessage(this.panel, "");
                    PayPreviewPanel.hideBadge(this.panel);
                    PayPreviewPanel.hideLoading(this.panel);
                    if (PayPreviewPanel.getConfirmButton(this.panel) != null) {
                        PayPreviewPanel.getConfirmButton(this.panel).setEnabled(false);
                        PayPreviewPanel.hideMessageText(this.panel);
                    }
                } else if (PayPreviewPanel.getCallback(this.panel) != null) {
                    PayPreviewPanel.setSelectedIndex(this.panel, num);
                    // The callback gets the raw typed count, and confirm is disabled right after,
                    // even though the count is valid.
                    PayPreviewPanel.getCallback(this.panel).onStatusChanged(num);
                    if (PayPreviewPanel.getConfirmButton(this.panel) != null) {
                        PayPreviewPanel.getConfirmButton(this.panel).setEnabled(false);
                        PayPreviewPanel.hideMessageText(this.panel);
                    }
                    // The accepted count becomes the last index only in this branch; out-of-range
                    // input leaves it unchanged.
                    PayPreviewPanel.setLastIndex(this.panel, PayPreviewPanel.getSelectedIndex(this.panel));
                }
                // For 15 with 10 chapters, the reset above runs first, and then the cap 10 is sent
                // to syncAmountInputs.
                if (num > i) {
                    PayPreviewPanel.syncAmountInputs(this.panel, i);
                    return;
                }
                return;
            }
            // Empty text resets as well and also hides the link text; 4 is View.INVISIBLE, which
            // keeps its layout space.
            PayPreviewPanel.setSelectedIndex(this.panel, 0);
            PayPreviewPanel.updateTotalCount(this.panel, PayPreviewPanel.getSelectedIndex(this.panel));
            PayPreviewPanel.showMessage(this.panel, "");
            PayPreviewPanel.hideBadge(this.panel);
            if (PayPreviewPanel.getConfirmButton(this.panel) != null) {
                PayPreviewPanel.hideLoading(this.panel);
                PayPreviewPanel.getConfirmButton(this.panel).setEnabled(false);
                PayPreviewPanel.hideMessageText(this.panel);
            }
            if (PayPreviewPanel.getLinkText(this.panel) != null) {
                PayPreviewPanel.getLinkText(this.panel).setVisibility(4);
            }
        } catch (Exception e) {
            // Any exception gives the standard reset, but unlike the empty-text path the link text
            // stays visible.
            PayPreviewPanel.setSelectedIndex(this.panel, 0);
            PayPreviewPanel.updateTotalCount(this.panel, PayPreviewPanel.getSelectedIndex(this.panel));
            PayPreviewPanel.showMessage(this.panel, "");
            PayPreviewPanel.hideBadge(this.panel);
            if (PayPreviewPanel.getConfirmButton(this.panel) != null) {
                PayPreviewPanel.hideLoading(this.panel);
                PayPreviewPanel.getConfirmButton(this.panel).setEnabled(false);
                PayPreviewPanel.hideMessageText(this.panel);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
