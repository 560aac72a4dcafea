/*
 * Callback passed first to NetworkUtils2.prePay by PurchaseDialogHost; on each result it casts it
 * to String and reports progress 1 to the stored PreviewCallback2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

/**
 * 回调结果
 */
public class ReadCallbackAdapter implements ResultCallback {

    public final PreviewCallback2 listener;

    public ReadCallbackAdapter(PurchaseDialogHost host, PreviewCallback2 previewCallback2) {
        this.listener = previewCallback2;
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        listener.onProgress(1);
    }
}
