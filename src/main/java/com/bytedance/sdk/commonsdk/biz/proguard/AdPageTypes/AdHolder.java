/*
 * Pairs a key with a primary and a secondary AdGroup, both stored by reference through the
 * constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public class AdHolder {
    public String key;
    public AdGroup primaryData;
    public AdGroup secondaryData;

    public AdHolder(String key, AdGroup primaryData, AdGroup secondaryData, AdRequestTask adRequestTask) {
        this.key = key;
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
    }
}
