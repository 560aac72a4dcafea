package com.bytedance.sdk.commonsdk.biz.proguard.mvp;

/**
 * A view that a presenter reports to (activity, fragment, dialog or window): errors and toasts.
 */
public interface BaseCallback {
    void onError(String error);

    void onRequestError(String error);

    void onToast(String msg);

    void onToast();
}
