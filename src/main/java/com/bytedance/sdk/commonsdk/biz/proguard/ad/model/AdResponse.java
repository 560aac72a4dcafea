/*
 * Root Gson model of an ad response, holding an A/B test block, a request id and the ad groups.
 * The tree AdGroup, AdInfo2, MaterialItem, TemplateItem and AdContent hangs from the ad groups.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdResponse {

    @SerializedName("ad_abtest")
    public AbTestConfig abTest;

    @SerializedName("reqId")
    public String reqId;

    @SerializedName("ad")
    public List<AdGroup> ads;

    /**
     * Each of the four A/B keys maps to its own config class holding a switch string. Only the 1_1
     * config also carries an integer test_time, which reads as 0 when absent.
     */
    public static class AbTestConfig{
        @SerializedName("3_3")
        public Switch3Config threeThree;

        @SerializedName("2_1")
        public Switch21Config twoOne;

        @SerializedName("2_2")
        public Switch2Config twoTwo;

        @SerializedName("1_1")
        public Switch11Config oneOne;
    }

    public static class Switch3Config{
        @SerializedName("switch")
        public String switchValue;
    }

    public static class Switch21Config{
        @SerializedName("switch")
        public String switchValue;
    }

    public static class Switch2Config{
        @SerializedName("switch")
        public String switchValue;
    }

    public static class Switch11Config{
        @SerializedName("switch")
        public String switchValue;

        @SerializedName("test_time")
        public int testTime;
    }
}
