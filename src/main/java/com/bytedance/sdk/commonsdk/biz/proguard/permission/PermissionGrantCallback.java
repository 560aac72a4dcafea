package com.bytedance.sdk.commonsdk.biz.proguard.permission;

/**
 * Result of asking the user again for permissions that were denied before.
 */
public interface PermissionGrantCallback {
    void onGranted();

    void onDenied();
}
