/*
 * Adapts a DispatchCallback to the NovelSource interface by forwarding source lookups and reports
 * straight to it. The wrapped callback must be non-null, because both methods call it directly.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel4;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;

public class CallbackWrapper implements NovelSource {
    public final DispatchCallback dispatchCallback;

    public CallbackWrapper(NovelModule module,  DispatchCallback dispatchCallback) {
        this.dispatchCallback = dispatchCallback;
    }

    @Override
    public String getSource() {
        return dispatchCallback.getSource();
    }

    @Override
    public void report(String callbackName, String json) {
        dispatchCallback.report(callbackName, json);
    }
}
