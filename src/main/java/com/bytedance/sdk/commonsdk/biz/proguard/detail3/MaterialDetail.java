/*
 * Ad detail whose material hook only runs the base hook, which is empty, so it sets no fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail3;

import com.alliance.ssp.ad.bean.Material;

public class MaterialDetail extends BaseAdsDetail {
    @Override
    public void applyMaterial(Material material) {
        super.applyMaterial(material);
    }

}
