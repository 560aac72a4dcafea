package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

public class SecondaryClickListener implements View.OnClickListener {

    public  final CustomAlertDialog host;

    public SecondaryClickListener(CustomAlertDialog host) {
        this.host = host;
    }


    @Override
    public void onClick(View v) {
        // The handler is read from the host on each click, not when the listener is built.
        // With no handler the button just closes the dialog.
        if (host.mNovelId != null) {
            host.mNovelId.onConfirm(host, v);
        } else {
            host.dismiss();
        }
    }
}
