package com.bytedance.sdk.commonsdk.biz.proguard.m78bu200m78buf62u200;

import com.alliance.ssp.ad.bean.Material;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.detail3.MaterialAdsDetail;

import java.util.Map;

/**
 * Returns the details of a {@link Material} as a map, or null when the material
 * is null or reading it fails.
 */
public class MaterialDetailGatherer implements IAdsDetailGather<Material> {

    @Override
    public Map gather(Material material) {

        if (null == material) {
            return null;
        }

        try {
            MaterialAdsDetail applied = new MaterialAdsDetail();
            applied.applyMaterial(material);
            return applied.getAll();
        } catch (Exception ignored) {
        }

        return null;
    }
}
