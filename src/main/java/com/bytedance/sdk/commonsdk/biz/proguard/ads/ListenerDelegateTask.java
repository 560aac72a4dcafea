package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;

/**
 * Turns a task run into listener.onFail. The dialogHandler argument is not kept.
 */
public class ListenerDelegateTask implements FallbackRunnable {
    public final LoadCallback listener;

    public ListenerDelegateTask(DialogHandler dialogHandler, LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onFail();
    }
}
