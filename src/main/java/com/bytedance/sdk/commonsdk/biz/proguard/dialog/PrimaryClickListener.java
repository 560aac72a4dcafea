package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

public class PrimaryClickListener implements View.OnClickListener {

    public  final  AuthDialogHost host;


    public PrimaryClickListener(AuthDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The handler is read from the host on each click, not when the listener is built.
        host.primaryHandler.handleClick(host,v);
    }
}
