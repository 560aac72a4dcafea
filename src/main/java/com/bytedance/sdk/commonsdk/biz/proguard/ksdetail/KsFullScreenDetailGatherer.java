/*
 * Builds a detail map for a Kuaishou full-screen video ad by reading its AdInfo field through
 * reflection and binding it into an ApkAdDetail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ksdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.detail2.ApkAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Map;

/**
 * kwad 全屏视频 广告
 */
public class KsFullScreenDetailGatherer implements IAdsDetailGather<KsFullScreenVideoAd> {

    @Override
    public Map gather(KsFullScreenVideoAd baseSsad) {
        // for baseSsad
        try {
            String SS_ADINFO = FieldNames.getName("", "");
            // A null AdInfo or a thrown exception both fall through to the null return at the end.
            AdInfo adInfo = (AdInfo) FieldObject.newFieldObject(baseSsad).getByFieldName(SS_ADINFO).asClz(AdInfo.class);
            if (adInfo != null) {
                ApkAdDetail apkAdDetail = new ApkAdDetail();
                // The interaction type comes from the ad's public getter, not from the reflected
                // AdInfo.
                apkAdDetail.type = baseSsad.getInteractionType();
                apkAdDetail.bindBaseInfo(adInfo);
                return apkAdDetail.getAll();
            }
        } catch (Exception e) {
        }

        return null;
    }

}
