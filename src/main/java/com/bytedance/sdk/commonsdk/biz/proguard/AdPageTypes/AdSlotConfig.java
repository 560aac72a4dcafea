/*
 * App and slot ids, a test flag, and splash, banner and interstitial detail records.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public class AdSlotConfig {
    public String appId, slotId;
    public boolean isTest;
    public AdDetail splashDetail, bannerDetail, interstitialDetail;
}
