package com.bytedance.sdk.commonsdk.biz.proguard.m78bu200m78buf62u200;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.bean.Material;
import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.detail3.MaterialAdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;

import java.util.Map;

/**
 * Reads the {@link Material} held inside a {@link SAAllianceAd} through a chain of
 * reflective field lookups and returns its details as a map, or null on failure.
 */
public class AdMaterialMapGatherer implements IAdsDetailGather<SAAllianceAd> {

    @Override
    public Map gather(SAAllianceAd ad) {
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(ad);
            Object materialObj = fieldObject
                    .getByFieldName(FieldNames.getFieldName("", ""))
                    .getByFieldName(FieldNames.getFieldName("", ""))
                    .getByFieldName(FieldNames.getFieldName("", ""))
                    .asClz(Material.class);
            if (materialObj != null) {
                MaterialAdsDetail applied = new MaterialAdsDetail();
                applied.applyMaterial((Material) materialObj);
                return applied.getAll();
            }
        } catch (Exception ignored) {
        }

        return null;
    }
}
