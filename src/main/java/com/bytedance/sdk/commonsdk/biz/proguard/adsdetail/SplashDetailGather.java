package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.ResponseCollectors.SplashResponseCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.gatherstrings.GatherStrings;
import com.octopus.ad.SplashAd;
import com.octopus.ad.internal.network.ServerResponse;

import java.util.Map;

public class SplashDetailGather implements IAdsDetailGather<SplashAd> {
    @Override
    public Map gather(SplashAd ads) {
        try {
            Object obj = FieldObject.newFieldObject(ads)
                    .getByFieldName(GatherStrings.decode("", ""))
                    .getByFieldName(GatherStrings.decode("", ""))
                    .asClz(ServerResponse.class);
            if (obj != null) {
                ServerResponse resp = (ServerResponse) obj;
                SplashResponseCollector collector = new SplashResponseCollector();
                collector.collect(resp);
                return collector.getAll();
            }
        } catch (Exception e) {
        } finally {
        }
        return null;
    }
}
