/*
 * Sends a secondary click to AppInfoBinder as action 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import android.view.View;

/**
 * 点击时以动作 1 通知 AppInfoBinder
 */
public class SecondaryClickListener implements View.OnClickListener {

    public final com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder binder;

    public SecondaryClickListener(com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // Action 1 distinguishes these clicks from PrimaryClickListener's action 0.
        binder.onActionClick(1);
    }

}
