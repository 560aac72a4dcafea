/*
 * Supplies a display name, preferring the one reported by NightModeHelper and falling back to
 * cachedName. An empty string on either side counts as absent, so the result is null when both are
 * empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.user;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

public class UserNameProvider {
    public static volatile UserNameProvider instance = null;
    public String cachedName = null;

    public String getDisplayName() {
        String nameFromNightMode = NightModeHelper.getInstance().getName();
        return TextUtils.isEmpty(nameFromNightMode) ? getCachedName() : nameFromNightMode;
    }

    public static UserNameProvider getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads once it is assigned.
        if (instance == null) {
            synchronized (UserNameProvider.class) {
                if (instance == null) {
                    instance = new UserNameProvider();
                }
            }
        }
        return instance;
    }

    public String getCachedName() {
        if (!TextUtils.isEmpty(this.cachedName)) {
            return this.cachedName;
        }
        return null;
    }
}
