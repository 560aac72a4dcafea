package com.bytedance.sdk.commonsdk.biz.proguard.strategy;

import com.google.gson.annotations.SerializedName;

/**
 * The forced video ad strategy the ad config carries ("force_strategy", kept in the preferences):
 * how many forced shows a day, how often, and the protected time after the first fetch.
 */
public class StrategyConfig {
    /** "t": freq is a minimum number of minutes between two shows. */
    @SerializedName(value = "freq_type", alternate = {"freqType"})
    public String freqType;
    @SerializedName(value = "freq", alternate = {"frequency"})
    public int freq;
    /** Minutes after the first fetch during which no forced ad shows; 0: none. */
    @SerializedName(value = "protect_time", alternate = {"protectTime"})
    public int protectTime;
    /** 0 turns forced ads off. */
    @SerializedName(value = "force_time", alternate = {"forceTime"})
    public int forceTime;
    /** Shows allowed in 24 hours; 0: no cap. */
    @SerializedName(value = "max_show_times", alternate = {"maxShowTimes"})
    public int maxShowTimes;
}
