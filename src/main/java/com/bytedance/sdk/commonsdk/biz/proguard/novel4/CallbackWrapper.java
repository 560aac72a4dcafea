package com.bytedance.sdk.commonsdk.biz.proguard.novel4;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;

public class CallbackWrapper implements NovelSource {
    public final DispatchCallback dispatchCallback;

    public CallbackWrapper(NovelModule module,  DispatchCallback dispatchCallback) {
        this.dispatchCallback = dispatchCallback;
    }
}
