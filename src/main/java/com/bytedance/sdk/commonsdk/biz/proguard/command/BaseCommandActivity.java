/*
 * A web command handler tied to a host activity. After the base script injection, it runs any
 * mode-1 command carried in the activity's intent as JavaScript in the page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.command;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.WebCommandHandler;

public abstract class BaseCommandActivity extends WebCommandHandler {
    public Activity mHost;

    public BaseCommandActivity(Activity activity) {
        this.mHost = activity;
    }

    @Override
    public void injectScript(SailorWebViewWrapper bdwebview, String url) {
        super.injectScript(bdwebview, url);
        // Mode 1 hands back the raw data string instead of launching it; null or empty means there
        // is no script to run.
        String commandStr = CommandParser.dispatchCommand(this.mHost, 1);
        if (!TextUtils.isEmpty(commandStr)) {
            bdwebview.loadUrl("javascript:" + commandStr);
        }
    }
}
