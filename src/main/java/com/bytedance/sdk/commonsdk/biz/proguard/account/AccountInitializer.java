package com.bytedance.sdk.commonsdk.biz.proguard.account;

/**
 * Restores the signed-in account at SDK start: applies the stored login state at once, then
 * fetches fresh user info from the backend.
 */
public class AccountInitializer {
    private static final AccountInitializer INSTANCE = new AccountInitializer();

    public static AccountInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        UserInfoManager manager = UserInfoManager.getInstance();
        if (manager.getUserInfo() != null) {
            manager.syncLoginStatus();
        }
        manager.refreshUserInfo();
    }
}
