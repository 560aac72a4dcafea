package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.ResponseCollectors.NativeResponseCollector;
import com.octopus.ad.NativeAdResponse;

import java.util.Map;

public class NativeResponseDetailGather implements IAdsDetailGather<NativeAdResponse> {
    @Override
    public Map gather(NativeAdResponse ads) {
        try {
            if (ads != null) {
                NativeResponseCollector collector = new NativeResponseCollector();
                collector.collect(ads);
                return collector.getAll();
            }
        } catch (Exception e) {
        }
        return null;
    }

}
