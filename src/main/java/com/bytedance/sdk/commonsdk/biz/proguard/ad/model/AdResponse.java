package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class AdResponse {

    @JsonKey("ad_abtest")
    public AbTestConfig abTest;

    @JsonKey("reqId")
    public String reqId;

    @JsonKey("ad")
    public List<AdGroup> ads;

    public static class AbTestConfig{
        @JsonKey("3_3")
        public Switch3Config threeThree;

        @JsonKey("2_1")
        public Switch21Config twoOne;

        @JsonKey("2_2")
        public Switch2Config twoTwo;

        @JsonKey("1_1")
        public Switch11Config oneOne;
    }

    public static class Switch3Config{
        @JsonKey("switch")
        public String switchValue;
    }

    public static class Switch21Config{
        @JsonKey("switch")
        public String switchValue;
    }

    public static class Switch2Config{
        @JsonKey("switch")
        public String switchValue;
    }

    /**
     * Only 1_1 carries test_time besides switch; every switch value stays a String, not a boolean.
     */
    public static class Switch11Config{
        @JsonKey("switch")
        public String switchValue;

        @JsonKey("test_time")
        public int testTime;
    }
}
