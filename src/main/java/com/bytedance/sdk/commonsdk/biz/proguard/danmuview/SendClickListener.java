/*
 * Click handler for a DanmuInputDialog's send button. It sends the trimmed text of the comment box
 * through the dialog's emotion manager, with false as the second argument, but only while the send
 * text view is enabled and an emotion manager exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmuview;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.danmu.DanmuInputDialog;

public class SendClickListener implements View.OnClickListener {

    public final DanmuInputDialog dialog;

    public SendClickListener(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The send view's enabled state acts as the gate, so taps while it is disabled do nothing.
        if (DanmuInputDialog.getSendText(dialog).isEnabled()
                && DanmuInputDialog.getEmotionManager(dialog) != null) {
            DanmuInputDialog.getEmotionManager(dialog)
                    .sendComment(DanmuInputDialog.getCommentEditText(dialog).getText().toString().trim(), false);
        }
    }
}
