/*
 * Reads ad details out of a banner ad by reflection: gather walks six private fields from the ad
 * to reach an AdInfoPoJo, adds it to a new AdInfoCollector and returns that collector's map. No
 * state is kept between calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.adinfo.AdInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.fl.saas.s2s.sdk.helper.AdInfoPoJo;
import com.fl.saas.ydsdk.YdBanner;

import java.util.Map;

public class BannerDetailGatherer implements IAdsDetailGather<YdBanner> {
    @Override
    public Map gather(YdBanner bannerAd) {
        try {
            // Follows the ad's private field chain down to its AdInfoPoJo
            Object obj = FieldObject.newFieldObject(bannerAd)
                    .getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("",""))
                    .getByFieldName(FieldNames.lookup("",""))
                    .asClz(AdInfoPoJo.class)
            ;
            // A null at the end of the field chain means there is nothing to report, so control
            // drops to the final return null.
            if (obj != null) {
                AdInfoCollector collector = new AdInfoCollector();
                if (obj instanceof AdInfoPoJo) {
                    collector.add((AdInfoPoJo) obj);
                }
                return collector.getAll();
            }
        } catch (Exception e) {
        }
        // Reached on a null chain result or on any Exception thrown while walking the chain, so
        // callers get null in both cases.
        return null;
    }
}
