package com.bytedance.sdk.commonsdk.biz.proguard.mvp;

/**
 * A view that a presenter reports to (activity, fragment, dialog or window): errors and toasts.
 * Every report has an empty default, so a view overrides only those it shows.
 */
public interface BaseCallback {
    default void onError(String error) {
    }

    default void onRequestError(String error) {
    }

    default void onToast(String msg) {
    }

    default void onToast() {
    }
}
