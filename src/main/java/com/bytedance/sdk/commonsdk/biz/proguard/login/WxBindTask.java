package com.bytedance.sdk.commonsdk.biz.proguard.login;

import android.app.Activity;

/**
 * Asks the user to bind WeChat: shows the full-screen bind dialog (AdReporter) and reports a
 * finished bind. The dialog cannot be cancelled, so there is no cancel callback.
 */
public class WxBindTask {
    private final Activity activity;
    private final BindCallback callback;

    public interface BindCallback {
        void onBindSuccess();
    }

    public WxBindTask(Activity activity, BindCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Nothing is shown without an activity. */
    public void start() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AdReporter(activity, new AdReporter.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                if (callback != null) {
                    callback.onBindSuccess();
                }
            }
        }).show();
    }
}
