package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.ResponseCollectors.InterstitialResponseCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.gatherstrings.GatherStrings;
import com.octopus.ad.InterstitialAd;
import com.octopus.ad.internal.network.ServerResponse;

import java.util.Map;

public class InterstitialDetailGather implements IAdsDetailGather<InterstitialAd> {
    /**
     * 收集广告如果有用的信息
     */
    @Override
    public Map gather(InterstitialAd ads) {
        try {
            Object obj = FieldObject.newFieldObject(ads)
                    .getByFieldName(GatherStrings.decode("", ""))
                    .getByFieldName(GatherStrings.decode("", ""))
                    .asClz(ServerResponse.class);
            if (obj != null) {
                ServerResponse resp = (ServerResponse) obj;
                InterstitialResponseCollector collector = new InterstitialResponseCollector();
                collector.collect(resp);
                return collector.getAll();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
