package com.bytedance.sdk.commonsdk.biz.proguard.ad;

/**
 * The user's sign-in state of the welfare answer ("userRelatedData"): whether the user signed in
 * today and the texts and command of the sign-in entry.
 */
public class SignInfo {
    public boolean isSign;
    public String firstInfoTime;
    public String firstInfoSuffix;
    public String secondInfo;
    public String buttonText;
    public String welfareType;
    public String welfareCommand;

    /** The welfare type of the sign-in line (what the shelf reports it as). */
    public static String getType(SignInfo signInfo) {
        return signInfo.welfareType;
    }
}
