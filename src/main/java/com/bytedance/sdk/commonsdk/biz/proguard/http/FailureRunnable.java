/*
 * Packages a callback and its exception as a Runnable so the failure can be delivered later on
 * whatever thread runs it; run passes the stored error to onFailure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import com.bytedance.sdk.commonsdk.biz.proguard.http4.ResultCallback;

/**
 * 完成failure的回调
 */
public class FailureRunnable implements Runnable {

    public final ResultCallback callback;
    public final Exception error;

    public FailureRunnable(CallbackDispatcher dispatcher, ResultCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(error);
    }
}
