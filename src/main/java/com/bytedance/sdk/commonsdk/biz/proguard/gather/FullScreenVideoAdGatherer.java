/*
 * Extracts ad JSON from a FullScreenVideoAd through a five-step reflective field chain and turns
 * it into a map with ReflectiveAdsDetail. FullScreenVideoAdDetailGatherer handles the same ad type
 * but feeds AdMaterial instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad2.ReflectiveAdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fields.FieldNames;

import java.util.Map;

import org.json.JSONObject;

public class FullScreenVideoAdGatherer
  implements IAdsDetailGather<FullScreenVideoAd>
{
  @Override
  public Map gather(FullScreenVideoAd paramFullScreenVideoAd)
  {
    try
    {
      // Each hop name comes from FieldNames. If the chain yields no JSONObject, the method returns
      // null.
      JSONObject localJSONObject = (JSONObject)FieldObject.newFieldObject(paramFullScreenVideoAd).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).asClz(JSONObject.class);
      if (localJSONObject != null)
      {
        ReflectiveAdsDetail localReflectiveAdsDetail = new ReflectiveAdsDetail();
        localReflectiveAdsDetail.fillFromJson(localJSONObject);
        return localReflectiveAdsDetail.getAll();
      }
    }
    catch (Exception localException) {}
    // This line is reached when the JSON is null or an Exception was caught, so callers must
    // handle null.
    return null;
  }
}
