package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

public class PrimaryClickListener implements View.OnClickListener {

    public  final  CustomAlertDialog host;


    public PrimaryClickListener(CustomAlertDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The handler is read from the host on each click, not when the listener is built.
        // With no handler the button just closes the dialog.
        if (host.mPayPreviewManager != null) {
            host.mPayPreviewManager.onConfirm(host, v);
        } else {
            host.dismiss();
        }
    }
}
