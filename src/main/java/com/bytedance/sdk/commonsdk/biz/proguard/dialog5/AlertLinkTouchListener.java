/*
 * Recolors links in an alert dialog's message text while the user presses a part of that text that
 * is not a link: a fixed color on touch down, and a color state list for every other action.
 * Touches on a link change nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.view3.LinkTouchCallback;
import com.example.novelaarmerge.R;

public class AlertLinkTouchListener implements LinkTouchCallback {
    public final BdAlertDialog dialog;
    public final Resources resources;

    public AlertLinkTouchListener(BdAlertDialog dialog, Resources resources) {
        this.dialog = dialog;
        this.resources = resources;
    }

    @Override
    public void onLinkTouched(TextView textView, MotionEvent event) {
    }

    @Override
    public void onNonLinkTouched(TextView textView, MotionEvent event) {
        int action = event.getAction();

        // Any action other than ACTION_DOWN, such as move, up or cancel, restores the selector so
        // link colors follow the pressed state again.
        if (action == MotionEvent.ACTION_DOWN) {
            // The message view may be null, and the recolor is then skipped.
            if (BdAlertDialog.getMessageTextView(dialog) != null) {
                BdAlertDialog.getMessageTextView(dialog).setLinkTextColor(resources.getColor(
                        R.color.BC59));
            }

        } else if (BdAlertDialog.getMessageTextView(dialog) != null) {
            BdAlertDialog.getMessageTextView(dialog).setLinkTextColor(resources.getColorStateList(
                    R.color.link_text_bg_selector));
        }
    }
}
