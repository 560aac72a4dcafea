/*
 * Holds views found by id in a dialog's root view group, together with cancel, gravity, animation
 * and listener settings that other code reads and writes through public fields. Nothing here
 * applies those settings; the holder only stores them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxScrollView;
import com.example.novelaarmerge.R;

public class DialogViewHolder {
    public LinearLayout titlePanel;
    public LinearLayout buttonPanel;
    public LinearLayout messageContent;
    public RelativeLayout searchAlertPanel;

    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;

    public View topDivider;
    public View bottomDivider;
    public View middleDivider;

    /**
     * This is a boxed Boolean, so it can also hold null; it starts as true.
     */
    public Boolean cancelable = true;
    /**
     * Gravity and the animation resource id both start at -1 until assigned.
     */
    public int windowGravity = -1;
    public int windowAnimId = -1;

    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public DialogInterface.OnShowListener onShowListener;
    /**
     * Hook that is handed the dialog together with this holder.
     */
    public DialogCustomizer customizer;

    /**
     * findViewById returns null for an id that is not inside dialogBox, so any of these fields can
     * be null. A view of another type than the cast expects throws ClassCastException here.
     */
    public DialogViewHolder(ViewGroup dialogBox) {
        titlePanel = (LinearLayout) dialogBox.findViewById(R.id.title_panel);
        titleView = (TextView) dialogBox.findViewById(R.id.dialog_title);
        messageView = (TextView) dialogBox.findViewById(R.id.dialog_message);
        messageContent = (LinearLayout) dialogBox.findViewById(R.id.dialog_message_content);
        positiveButton = (TextView) dialogBox.findViewById(R.id.positive_button);
        negativeButton = (TextView) dialogBox.findViewById(R.id.negative_button);
        neutralButton = (TextView) dialogBox.findViewById(R.id.neutral_button);

        // The top and bottom dividers are the views with ids divider3 and divider4; middleDivider
        // further down is divider2.
        topDivider = dialogBox.findViewById(R.id.divider3);
        bottomDivider = dialogBox.findViewById(R.id.divider4);

        View customPanel = dialogBox.findViewById(R.id.dialog_customPanel);
        FrameLayout customContent = (FrameLayout) dialogBox.findViewById(R.id.dialog_custom_content);

        ImageView dialogIcon = (ImageView) dialogBox.findViewById(R.id.dialog_icon);

        searchAlertPanel = (RelativeLayout) dialogBox.findViewById(R.id.searchbox_alert_dialog);
        middleDivider = dialogBox.findViewById(R.id.divider2);
        BoxScrollView messageScrollView = (BoxScrollView) dialogBox.findViewById(R.id.message_scrollview);
        buttonPanel = (LinearLayout) dialogBox.findViewById(R.id.btn_panel);

        dialogBox.findViewById(R.id.dialog_customPanel);
    }
}
