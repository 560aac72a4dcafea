/*
 * Pulls ad JSON out of Baidu express and native responses by reflection and converts it to a map
 * with LegacyJsonAdsDetail. Both methods return null when no JSONObject is reached or an Exception
 * is thrown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ad2.LegacyJsonAdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fields.FieldNames;

import java.util.Map;

import org.json.JSONObject;

public class ExpressResponseGatherer
  implements IAdsDetailGather<ExpressResponse>
{
  @Override
  public Map gather(ExpressResponse paramExpressResponse)
  {
    try
    {
      // Five field hops, with names supplied by FieldNames, lead from the response to the
      // JSONObject. Only Exception is caught, so an Error raised during reflection still
      // propagates to the caller.
      JSONObject localJSONObject = (JSONObject)FieldObject.newFieldObject(paramExpressResponse).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).asClz(JSONObject.class);
      if (localJSONObject != null)
      {
        LegacyJsonAdsDetail localLegacyJsonAdsDetail = new LegacyJsonAdsDetail();
        localLegacyJsonAdsDetail.fillFromJson(localJSONObject);
        return localLegacyJsonAdsDetail.getAll();
      }
    }
    catch (Exception localException) {}
    return null;
  }
  
  /**
   * This method is not part of IAdsDetailGather, so callers must invoke it directly. It reads a
   * shorter, two-hop chain from a NativeResponse and otherwise works the same way as gather.
   */
  public Map gatherNative(NativeResponse paramNativeResponse)
  {
    try
    {
      JSONObject localJSONObject = (JSONObject)FieldObject.newFieldObject(paramNativeResponse).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).asClz(JSONObject.class);
      if (localJSONObject != null)
      {
        LegacyJsonAdsDetail localLegacyJsonAdsDetail = new LegacyJsonAdsDetail();
        localLegacyJsonAdsDetail.fillFromJson(localJSONObject);
        return localLegacyJsonAdsDetail.getAll();
      }
    }
    catch (Exception localException) {}
    return null;
  }
}
