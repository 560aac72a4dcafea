/*
 * Bundles an ad material config, a group id, ad and tracking string lists, and display flags. The
 * constructor stores each argument by reference, so callers share the same list objects.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;

import java.util.List;

/**
 * 广告组（封装一组广告的数据和配置）
 */
public class AdGroup {
    public List<String> adList, trackList;
    public AdMaterial config;
    public String groupId;
    public AdFlags flags;

    public AdGroup(AdMaterial config, String groupId, List<String> adList, List<String> trackList, AdFlags flags) {
        this.groupId = groupId;
        this.config = config;
        this.adList = adList;
        this.trackList = trackList;
        this.flags = flags;
    }
}
