package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

/**
 * Holds the app-wide membership info. membershipInfo and membership name the same object.
 */
public final class AppHolder {
    public static final MembershipInfo membershipInfo = new MembershipInfo();
    public static final MembershipInfo membership = membershipInfo;

    private AppHolder() {
    }
}
