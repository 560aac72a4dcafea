/*
 * Turns a fallback into a failure report: running it calls onFail on the wrapped
 * ApiResultCallback, so that callback must not be null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;

public class ListenerDelegateTask implements FallbackRunnable {
    public final ApiResultCallback listener;

    public ListenerDelegateTask(DialogHandler dialogHandler, ApiResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onFail();
    }
}
