package com.bytedance.sdk.commonsdk.biz.proguard.permission;

/**
 * Result of asking the user again for permissions that were denied before. A denial reaches
 * onDenied, or an override of onRefused or onCancel (the other names callers use).
 */
public interface PermissionGrantCallback {
    void onGranted();

    default void onDenied() {
        onRefused();
    }

    default void onRefused() {
        onCancel();
    }

    default void onCancel() {
    }
}
