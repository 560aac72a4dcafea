/*
 * Reads ad details out of a native ad by reflection: gather reads one private field of the ad,
 * expects an AdInfoPoJo there, adds it to a new AdInfoCollector and returns that collector's map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.adinfo.AdInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.fl.saas.base.innterNative.BaseNativeAd;
import com.fl.saas.s2s.sdk.helper.AdInfoPoJo;

import java.util.Map;

public class NativeDetailGatherer implements IAdsDetailGather<BaseNativeAd> {
    @Override
    public Map gather(BaseNativeAd baseNativeAd) {
        try {
            // Reads the ad's private AdInfoPoJo field
            Object obj = FieldObject.newFieldObject(baseNativeAd)
                    .getByFieldName(FieldNames.lookup("",""))
                    .asClz(AdInfoPoJo.class)
            ;
            // Unlike the other ad types, only one field is read, so a null here means that single
            // field held nothing.
            if (obj != null) {
                AdInfoCollector collector = new AdInfoCollector();
                // An object of another type adds nothing, and the collector's map is returned
                // anyway.
                if (obj instanceof AdInfoPoJo) {
                    collector.add((AdInfoPoJo) obj);
                }
                return collector.getAll();
            }
        } catch (Exception e) {
        }
        // Reached on a null field or on any Exception while reading it.
        return null;
    }
}
