/*
 * Builds a detail map for a Kuaishou interstitial ad by walking two reflected fields: the first
 * yields an inner object, the second an ArrayList of AdInfo. Only the first list entry is bound
 * into an ApkAdDetail together with the ad's interaction type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ksdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.detail2.ApkAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * kwad 插屏
 */
public class KsInterstitialDetailGatherer implements IAdsDetailGather<KsInterstitialAd> {

    @Override
    public Map gather(KsInterstitialAd baseSsad) {

        // for baseSsad
        try {
            String SS_ADS = FieldNames.getName("", "");
            FieldObject ssadInstance = FieldObject.newFieldObject(baseSsad).getByFieldName(SS_ADS);
            // The second field name is resolved separately and read from the inner object, not
            // from the ad itself.
            ArrayList<AdInfo> result = (ArrayList<AdInfo>) ssadInstance.getByFieldName(FieldNames.getName("", "")).asClz(ArrayList.class);

            // The size check keeps get(0) from throwing on an empty list; with three entries only
            // index 0 is used and the rest are ignored.
            if (result != null && result.size() > 0) {
                AdInfo adInfo = result.get(0);
                ApkAdDetail apkAdDetail = new ApkAdDetail();
                apkAdDetail.type = baseSsad.getInteractionType();
                apkAdDetail.bindBaseInfo(adInfo);
                return apkAdDetail.getAll();
            }
        } catch (Exception e) {
        }

        return null;
    }
}
