/*
 * Unwraps one nested field of the given ad object and hands its value to
 * AdDetailParser2.parseAdDetail. It returns null when that field is absent or any step throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.FieldKeys;

import java.util.Map;

public class ObjectAdsDetailGatherer implements IAdsDetailGather<Object> {
    @Override
    public Map gather(Object nativeAdData) {
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(nativeAdData)
                    .getByFieldName(FieldKeys.FieldNames.fieldName("",
                            ""));
            if (fieldObject.from != null) {
                // Only a present value is passed on, and the parser's map is returned unchanged.
                return AdDetailParser2.parseAdDetail(fieldObject.from);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
