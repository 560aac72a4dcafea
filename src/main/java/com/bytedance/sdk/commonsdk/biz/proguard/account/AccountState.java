package com.bytedance.sdk.commonsdk.biz.proguard.account;

/**
 * The account state the host last reported to the reader.
 */
public final class AccountState {
    public static boolean loggedIn;
    /** The host asked the reader to refresh what depends on the account. */
    public static boolean refreshNeeded;

    private AccountState() {
    }

    public static void setLoginState(boolean isLoggedIn, boolean needRefresh) {
        loggedIn = isLoggedIn;
        refreshNeeded = needRefresh;
    }
}
