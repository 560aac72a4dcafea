/*
 * Recolors links in a BdDialog's message view while a part of the text that is not a link is
 * touched, taking colors from the dialog's own resources: a fixed color on ACTION_DOWN and a color
 * state list for any later action.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.view3.LinkTouchCallback;
import com.example.novelaarmerge.R;

public class MessageLinkTouchListener implements LinkTouchCallback {
    public final BdDialog dialog;

    public MessageLinkTouchListener(BdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLinkTouched(TextView textView, MotionEvent event) {

    }

    @Override
    public void onNonLinkTouched(TextView textView, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // The message view may be null, and no color is set then.
            if (BdDialog.getMessageView(dialog) != null) {
                BdDialog.getMessageView(dialog).setLinkTextColor(dialog.getResources().getColor(R.color.BC59));
            }

        } else if (BdDialog.getMessageView(dialog) != null) {
            // Restoring the selector on up, move or cancel lets the link color follow the pressed
            // state again after the fixed press color.
            BdDialog.getMessageView(dialog).setLinkTextColor(dialog.getResources().getColorStateList(
                    R.color.link_text_bg_selector));
        }

    }
}
