/*
 * Collects the views of a simpler message dialog (a message, one negative button and a close
 * icon), plus its enabled flag and listeners. The constructor looks each view up by id once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog4;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class MessageDialogViews {

    public RelativeLayout alertDialogLayout;

    public TextView messageView;

    public LinearLayout messageContent;

    public TextView negativeButton;

    public ImageView closeIcon;


    public Boolean enabled = true;

    public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnDismissListener dismissListener;

    public DialogInterface.OnShowListener showListener;

    public DialogInterface.OnKeyListener keyListener;

    /**
     * Missing ids leave fields null. title_panel is cast to RelativeLayout here, so the layout's
     * view with that id must be one, or the constructor throws ClassCastException.
     */
    public MessageDialogViews(ViewGroup layout) {
        RelativeLayout topPanel = layout.findViewById(R.id.title_panel);

        messageView = layout.findViewById(R.id.dialog_message);

        messageContent = layout.findViewById(R.id.dialog_message_content);

        negativeButton = layout.findViewById(R.id.negative_button);

        layout.findViewById(R.id.dialog_customPanel);

        closeIcon = layout.findViewById(R.id.dialog_close_icon);

        alertDialogLayout = layout.findViewById(R.id.searchbox_alert_dialog);
    }

}
