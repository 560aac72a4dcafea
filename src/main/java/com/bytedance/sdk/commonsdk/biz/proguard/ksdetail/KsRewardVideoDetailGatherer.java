/*
 * Builds a detail map for a Kuaishou rewarded video ad by reading its AdInfo field through
 * reflection and binding it into an ApkAdDetail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ksdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.detail2.ApkAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Map;

/**
 * kwad 激励视频 广告
 */
public class KsRewardVideoDetailGatherer implements IAdsDetailGather<KsRewardVideoAd> {

    @Override
    public Map gather(KsRewardVideoAd baseSsad) {

        // for KsRewardVideoAd
        try {
            String SS_ADINFO = FieldNames.getName("", "");
            // If the field lookup or cast fails, the exception is caught and the method returns
            // null.
            AdInfo adInfo = (AdInfo) FieldObject.newFieldObject(baseSsad).getByFieldName(SS_ADINFO).asClz(AdInfo.class);
            if (adInfo != null) {
                ApkAdDetail apkAdDetail = new ApkAdDetail();
                // The interaction type is copied from the ad's public getter.
                apkAdDetail.type = baseSsad.getInteractionType();
                apkAdDetail.bindBaseInfo(adInfo);
                return apkAdDetail.getAll();
            }
        } catch (Exception e) {
        }

        return null;
    }

}
