/*
 * Reads ad detail data from a NativeAd rather than an ATAdInfo, with the same reflective walk the
 * other gatherers use. The ad is wrapped in a FieldObject and three nested named fields are
 * followed. AdsDetailInfo parses the innermost one into the returned Map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gatherer;

import com.anythink.nativead.api.NativeAd;
import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail2.AdsDetailInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.Map;

public class NativeAdDetailGatherer implements IAdsDetailGather<NativeAd> {


    @Override
    public Map gather(NativeAd nativeAd) {
        if (null != nativeAd) {
            try {
                FieldObject fieldObject = FieldObject.newFieldObject(nativeAd);
                fieldObject = fieldObject.getByFieldName(StringDecoder.decode("", ""));
                // Each call searches inside the object the previous call returned. A null partway
                // through makes the next call throw NullPointerException, and the catch handles
                // it.
                fieldObject = fieldObject.getByFieldName(StringDecoder.decode("", ""));
                fieldObject = fieldObject.getByFieldName(StringDecoder.decode("", ""));
                if (null != fieldObject) {
                    AdsDetailInfo adsDetailInfo = new AdsDetailInfo();
                    adsDetailInfo.parseFields(fieldObject);
                    return adsDetailInfo.getAll();
                }
            }catch (Exception ignore) {

            }
        }
        // Returned when nativeAd is null, when the final field is null, or when any Exception was
        // caught.
        return null;
    }
}
