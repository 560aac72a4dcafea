package com.bytedance.sdk.commonsdk.biz.proguard.isolation;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.config.NovelSwitches;

/**
 * Account isolation of a book's paid status (NovelUtility.getAccountStatus/updateAccountStatus
 * keep one status per account): read as on while a user is signed in to the app, since only then
 * there is an account to keep a status apart for.
 */
public final class NovelIsolationManager {
    private NovelIsolationManager() {
    }

    public static boolean isEnabledFor(Context context) {
        return context != null && NovelSwitches.getUserInfo() != null;
    }
}
