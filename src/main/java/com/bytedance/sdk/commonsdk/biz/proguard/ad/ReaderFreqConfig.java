/*
 * Gson-mapped frequency settings; snake_case JSON keys such as protect_time and max_show_times map
 * to camelCase fields, and int fields stay 0 when absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.google.gson.annotations.SerializedName;

public class ReaderFreqConfig {
    @SerializedName("freq")
    public int freq;
    @SerializedName("protect_time")
    public int protectTime;
    @SerializedName("max_show_times")
    public int maxShowTimes;
    @SerializedName("force_time")
    public int forceTime;
    @SerializedName("doc")
    public String doc;
    @SerializedName("freq_type")
    public String freqType;

}
