/*
 * Sends a primary click to AppInfoBinder as action 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import android.view.View;

/**
 * 点击时以动作 0 通知 AppInfoBinder
 */
public class PrimaryClickListener implements View.OnClickListener {

    public final com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder binder;

    public PrimaryClickListener(com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(final View v) {
        // Action 0 distinguishes this view's clicks from SecondaryClickListener's action 1.
        binder.onActionClick(0);
    }
}
