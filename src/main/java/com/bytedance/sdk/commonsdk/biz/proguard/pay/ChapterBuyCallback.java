/*
 * Moves the result of a chapter request onto the main thread before any UI work. A success casts
 * the payload to an AdapterHolder and hands it to ChapterLoadedTask, which binds it into the
 * handler's multi-chapter view. An error posts a NetworkErrorRunnable instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;

import reader.chapter.model.AdapterHolder;

public class ChapterBuyCallback implements ResultCallback {
    /**
     * The owning handler; ChapterLoadedTask reaches the pay view through this field as
     * host.host.view.
     */
    public final PayMultiViewHandler host;

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(Object obj) {
        // The cast assumes the success payload is always an AdapterHolder; a null payload still
        // goes through and is filtered out later by ChapterLoadedTask.
        AdapterHolder adapterHolder = (AdapterHolder) obj;
        ThreadUtils2.runOnMainThread(new ChapterLoadedTask(this, adapterHolder));
    }

    public ChapterBuyCallback(PayMultiViewHandler payMultiViewHandler) {
        this.host = payMultiViewHandler;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onError() {
        ThreadUtils2.runOnMainThread(new NetworkErrorRunnable(this));
    }
}
