package com.bytedance.sdk.commonsdk.biz.proguard.ui2;

/**
 * A context that shows ViewUtils' toasts itself.
 */
public interface ToastHost {
    void showLong(int duration, String message);

    void showWithParams(int duration, String message, int translation, int innerTranslation);
}
