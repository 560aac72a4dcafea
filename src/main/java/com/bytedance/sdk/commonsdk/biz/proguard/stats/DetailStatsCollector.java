package com.bytedance.sdk.commonsdk.biz.proguard.stats;

/** The statistics a novel detail launch collects; the launcher keeps one for each launch. */
public class DetailStatsCollector {
}
