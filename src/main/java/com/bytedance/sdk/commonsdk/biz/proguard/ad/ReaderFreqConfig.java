package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c;

public class ReaderFreqConfig {
    @c("freq")
    public int freq;
    @c("protect_time")
    public int protectTime;
    @c("max_show_times")
    public int maxShowTimes;
    @c("force_time")
    public int forceTime;
    @c("doc")
    public String doc;
    @c("freq_type")
    public String freqType;

}
