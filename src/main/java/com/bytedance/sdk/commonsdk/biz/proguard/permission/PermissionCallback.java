package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a runtime permission request. onGranted gets the granted permissions and whether all
 * asked for were granted; onDenied gets the denied ones and whether any was denied for good
 * ("don't ask again"). Implementers override these or one of the other names below; the defaults
 * pass each call on, so an override under any name receives it.
 */
public interface PermissionCallback {
    default void onGranted(List<String> permissions, boolean all) {
        onPermissionsGranted(permissions, all);
    }

    default void onDenied(List<String> permissions, boolean never) {
        onPermissionDenied(permissions, never);
    }

    default void onPermissionsGranted(List<String> permissions, boolean all) {
        onSuccess(permissions, all);
    }

    default void onSuccess(List<String> permissions, boolean all) {
        if (all) {
            onPermissionResult(new ArrayList<>(), true);
        }
    }

    default void onPermissionDenied(List<String> permissions, boolean never) {
        onPermissionResult(permissions, false);
    }

    /** One call per outcome: an empty list and true once all are granted, else the denied ones. */
    default void onPermissionResult(List<String> failList, boolean isAllGranted) {
    }
}
