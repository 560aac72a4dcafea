/*
 * Ad position identified by group, index and type; toKey joins only group and index, so group 3
 * and index 2 give 3_2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

/**
 * 广告位唯一键
 */
public class PositionKey {
    public int group, index, type;

    public String toKey() {
        return group + "_" + index;
    }
}
