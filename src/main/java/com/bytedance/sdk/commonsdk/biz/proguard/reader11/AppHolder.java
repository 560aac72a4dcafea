package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

/**
 * Holds the app-wide membership info. membershipInfo, membership and current name the same object.
 */
public final class AppHolder {
    public static final MembershipInfo membershipInfo = new MembershipInfo();
    public static final MembershipInfo membership = membershipInfo;
    // BuyFreeAdAuthDialog reads the same holder as current.
    public static final MembershipInfo current = membershipInfo;

    private AppHolder() {
    }
}
