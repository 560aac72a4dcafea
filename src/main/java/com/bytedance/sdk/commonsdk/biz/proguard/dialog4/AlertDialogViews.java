/*
 * Gathers the views of an inflated alert-dialog layout into public fields, together with the
 * dialog's state and listeners, so one object can be passed around while the dialog is set up. The
 * constructor looks each view up by id once. Other code then reads and changes the fields
 * directly, and binder, when set, receives the dialog and this object together.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog4;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxScrollView;
import com.example.novelaarmerge.R;

public class AlertDialogViews {
    public LinearLayout titlePanel;

    public TextView titleView;

    public RelativeLayout alertDialogLayout;

    public AlignTextView messageView;

    public LinearLayout messageContent;

    public FrameLayout customContent;

    public TextView positiveButton;

    public TextView negativeButton;

    public TextView neutralButton;

    public View bottomDivider;

    public View topDivider;

    public LinearLayout buttonPanel;
    public View middleDivider;

    /**
     * Boxed Boolean, so unlike a primitive flag it can also hold null.
     */
    public Boolean enabled = true;
    /**
     * Both indexes start at -1, which lies outside any list position.
     */
    public int checkedIndex = -1;
    public int previousIndex = -1;
    /** The negative button's text color; -1 keeps the theme's color. */
    public int negativeTextColor = -1;
    /**
     * Null until assigned; a callback set here gets the dialog and these views through bind.
     */
    public DialogBindCallback binder = null;

    public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnDismissListener dismissListener;

    public DialogInterface.OnShowListener showListener;

    public DialogInterface.OnKeyListener keyListener;

    /**
     * Each lookup returns null when the layout has no view with that id. The assignment casts to
     * the field's type, so the layout's views must match these types or the constructor throws
     * ClassCastException.
     */
    public AlertDialogViews(ViewGroup layout) {
        titlePanel = layout.findViewById(R.id.title_panel);
        titleView = layout.findViewById(R.id.dialog_title);

        messageView = layout.findViewById(R.id.dialog_message);

        messageContent = layout.findViewById(R.id.dialog_message_content);

        positiveButton = layout.findViewById(R.id.positive_button);
        negativeButton = layout.findViewById(R.id.negative_button);
        neutralButton = layout.findViewById(R.id.neutral_button);

        topDivider = layout.findViewById(R.id.divider3);
        bottomDivider= layout.findViewById((R.id.divider4));

        layout.findViewById(R.id.dialog_customPanel);
        customContent = layout.findViewById(R.id.dialog_custom_content);
        ImageView rightIcon = layout.findViewById(R.id.dialog_icon);


        alertDialogLayout = layout.findViewById(R.id.searchbox_alert_dialog);

        middleDivider = layout.findViewById(R.id.divider2);

        BoxScrollView messageScrollView = layout.findViewById(R.id.message_scrollview);

        buttonPanel = layout.findViewById(R.id.btn_panel);

        layout.findViewById(R.id.dialog_customPanel);


    }
}
