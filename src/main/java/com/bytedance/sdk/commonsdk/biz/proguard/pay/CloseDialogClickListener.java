/*
 * Click listener that dismisses the given popup controller on any click, whichever view was
 * clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {

    public final PayPopupController dialog;

    public CloseDialogClickListener(PayPopupController popupDialog) {
        this.dialog = popupDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
