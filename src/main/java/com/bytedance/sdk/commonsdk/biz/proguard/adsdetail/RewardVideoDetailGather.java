package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.ResponseCollectors.RewardResponseCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.gatherstrings.GatherStrings;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.internal.network.ServerResponse;

import java.util.Map;

public class RewardVideoDetailGather implements IAdsDetailGather<RewardVideoAd> {
    /**
     * 收集广告如果有用的信息
     */
    @Override
    public Map gather(RewardVideoAd ads) {
        try {
            Object obj = FieldObject.newFieldObject(ads)
                    .getByFieldName(GatherStrings.decode("", ""))
                    .getByFieldName(GatherStrings.decode("", ""))
                    .asClz(ServerResponse.class);
            if (obj != null) {
                ServerResponse resp = (ServerResponse) obj;
                RewardResponseCollector collector = new RewardResponseCollector();
                collector.collect(resp);
                return collector.getAll();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
