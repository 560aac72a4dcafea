package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import java.util.List;

/**
 * Result of a runtime permission request. onGranted gets the granted permissions and whether all
 * asked for were granted; onDenied gets the denied ones and whether any was denied for good
 * ("don't ask again").
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
