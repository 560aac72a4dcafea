package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

/**
 * A novel API request whose outcome goes to its handler.
 */
public abstract class NovelRequest<T> extends BaseRequest<T> {
    /** Told the request's outcome (as the request's callback). */
    public ResultCallback handler;

    public NovelRequest(String action, int requestType) {
        super(action, requestType);
    }

    @Override
    public boolean send() {
        callback = handler;
        return super.send();
    }
}
