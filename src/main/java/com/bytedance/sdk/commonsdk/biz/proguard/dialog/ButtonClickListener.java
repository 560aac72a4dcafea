package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

/**
 * 按钮 监听
 */
public class ButtonClickListener implements View.OnClickListener {
    public final CustomAlertDialog owner;

    @Override
    public void onClick(View view) {
        // With no handler the button just closes the dialog.
        if (owner.mCurrentRecord != null) {
            owner.mCurrentRecord.onConfirm(owner, view);
        } else {
            owner.dismiss();
        }
    }

    public ButtonClickListener(CustomAlertDialog owner) {
        this.owner = owner;
    }
}
