package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.share.ShareEntity;

/**
 * Runnable that holds an activity, the share request and a listener. run() does no work with them.
 */
public final class DeferredActivityTask implements Runnable {
    public final Activity activity;
    public final ShareEntity callback;
    public final NovelActivityListener presenter;

    public DeferredActivityTask(Activity activity, ShareEntity callback, NovelActivityListener presenter) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public void run() {
    }
}
