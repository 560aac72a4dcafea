/*
 * Ad detail base type that adds an empty hook for filling fields from a Material; getAll defers to
 * the inherited map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail3;

import com.alliance.ssp.ad.bean.Material;
import com.b.w.core.detail.AdsDetail;

import java.util.HashMap;

public class BaseAdsDetail extends AdsDetail {
    public void applyMaterial(Material material) {
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }

}
