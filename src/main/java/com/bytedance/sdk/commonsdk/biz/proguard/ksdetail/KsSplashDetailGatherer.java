/*
 * Builds a detail map for a Kuaishou splash ad by reading an inner object, then an ArrayList of
 * AdInfo from it, through reflection. The first entry is bound into a VideoAdDetail rather than an
 * ApkAdDetail, along with the ad's interaction type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ksdetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.detail2.VideoAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * kwad 开屏
 */
public class KsSplashDetailGatherer implements IAdsDetailGather<KsSplashScreenAd> {

    @Override
    public Map gather(KsSplashScreenAd baseSsad) {

        // for baseSsad
        try {
            String SS_ADS = FieldNames.getName("", "");
            FieldObject ssadInstance = FieldObject.newFieldObject(baseSsad).getByFieldName(SS_ADS);
            ArrayList<AdInfo> result = (ArrayList<AdInfo>) ssadInstance.getByFieldName(FieldNames.getName("", "")).asClz(ArrayList.class);

            // Only null is checked here: an empty list makes get(0) throw
            // IndexOutOfBoundsException, which the catch turns into a null return.
            if (result != null) {
                AdInfo adInfo = result.get(0);
                // A null first entry also ends in the null return below.
                if (adInfo != null) {
                    VideoAdDetail apkAdDetail = new VideoAdDetail();
                    apkAdDetail.type = baseSsad.getInteractionType();
                    apkAdDetail.bindBaseInfo(adInfo);
                    return apkAdDetail.getAll();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

}
