package com.bytedance.sdk.commonsdk.biz.proguard.member;

/**
 * The reader's listening membership state for this run: whether the user is a member, whether
 * the VIP and trial prompts apply, whether the member entry was tapped, and the auto-buy choice.
 */
public final class TtsMemberFlags {
    public static boolean isMember;
    public static boolean vipFlag;
    public static boolean trialFlag;
    public static boolean memberClicked;
    public static boolean autoBuy;

    private TtsMemberFlags() {
    }
}
