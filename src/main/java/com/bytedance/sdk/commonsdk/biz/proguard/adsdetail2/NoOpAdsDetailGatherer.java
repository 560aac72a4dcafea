/*
 * Ad-detail gatherer for any object type that collects nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.IAdsDetailGather;

import java.util.Map;

public class NoOpAdsDetailGatherer implements IAdsDetailGather<Object> {
    @Override
    public Map gather(Object data) {
        // Gives null, not an empty map, for every input.
        return null;
    }
}
