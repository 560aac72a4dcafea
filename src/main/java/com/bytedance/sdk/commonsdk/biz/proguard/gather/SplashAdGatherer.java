/*
 * Converts a SplashAd into a detail map by reading a nested JSONObject through reflection and
 * passing it to JsonAdsDetail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad2.JsonAdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fields.FieldNames;

import java.util.Map;

import org.json.JSONObject;

public class SplashAdGatherer
  implements IAdsDetailGather<SplashAd>
{
  @Override
  public Map gather(SplashAd paramSplashAd)
  {
    try
    {
      // Five hops, each named through FieldNames, lead to the JSON. A null result or an Exception
      // gives null.
      JSONObject localJSONObject = (JSONObject)FieldObject.newFieldObject(paramSplashAd).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).asClz(JSONObject.class);
      if (localJSONObject != null)
      {
        // A new JsonAdsDetail is built for each call and filled before getAll reads it.
        JsonAdsDetail localJsonAdsDetail = new JsonAdsDetail();
        localJsonAdsDetail.fillFromJson(localJSONObject);
        return localJsonAdsDetail.getAll();
      }
    }
    catch (Exception localException) {}
    return null;
  }
}
