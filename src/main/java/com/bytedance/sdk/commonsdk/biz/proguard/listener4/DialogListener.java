package com.bytedance.sdk.commonsdk.biz.proguard.listener4;

/**
 * Generic callback for dialog lifecycle events plus a typed success result.
 */
public interface DialogListener<T> {
    void onShow();

    void onSuccess(T data);

    void setVisible(boolean visible);

    void onHide();

    void onCancel();

    void onDismiss();
}
