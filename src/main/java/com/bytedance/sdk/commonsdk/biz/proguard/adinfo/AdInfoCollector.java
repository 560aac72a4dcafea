package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import com.b.w.core.detail.AdsDetail;
import com.fl.saas.s2s.sdk.helper.AdInfoPoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the server-to-server ad data found behind a loaded ad; getAll() gives the details
 * map of AdsDetail.
 */
public class AdInfoCollector extends AdsDetail {
    public final List<AdInfoPoJo> sources = new ArrayList<>();

    public AdInfoCollector add(AdInfoPoJo info) {
        if (info != null) {
            sources.add(info);
        }
        return this;
    }
}
