package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.sysprop.SystemPropertiesProviderImpl;

/**
 * Runnable that holds an activity, a callback and a listener. run() does no work with them.
 */
public final class DeferredActivityTask implements Runnable {
    public final Activity activity;
    public final SystemPropertiesProviderImpl callback;
    public final NovelActivityListener presenter;

    public DeferredActivityTask(Activity activity, SystemPropertiesProviderImpl callback, NovelActivityListener presenter) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public void run() {
    }
}
