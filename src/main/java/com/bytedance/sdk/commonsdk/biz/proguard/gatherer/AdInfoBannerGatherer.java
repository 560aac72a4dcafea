/*
 * Reads ad detail data out of an ATAdInfo by reflection and returns it as a Map. The object is
 * wrapped in a FieldObject, and three nested fields are followed by name. AdsDetailInfo then
 * parses the innermost field into the map that getAll returns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gatherer;

import com.anythink.core.api.ATAdInfo;
import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail2.AdsDetailInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.Map;

public class AdInfoBannerGatherer implements IAdsDetailGather<ATAdInfo> {
    @Override
    public Map gather(ATAdInfo adInfo) {
        if (null != adInfo) {
            try {
                FieldObject fieldObject = FieldObject.newFieldObject(adInfo);
                fieldObject = fieldObject.getByFieldName(StringDecoder.decode("", ""));
                // Each lookup starts from the previous result. If a middle lookup yields null, the
                // next call throws NullPointerException, and the catch absorbs it.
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
        // Reached for null input, a null innermost field, or any Exception thrown along the chain.
        return null;
    }
}
