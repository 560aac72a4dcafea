/*
 * Holds the title and subtitle text shown in one row of the reward list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

public class RewardItem2 {
    public RewardItem2(NovelRewardDialog host, ScrollVisibilityListener novelShelfMoreData) {
    }

    public String subtitle;
    public String title;

}
