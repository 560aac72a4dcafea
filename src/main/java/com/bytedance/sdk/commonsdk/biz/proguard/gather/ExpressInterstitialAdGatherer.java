/*
 * Reads the raw ad JSON out of an ExpressInterstitialAd by reflection and turns it into a map
 * through LegacyJsonAdsDetail, or returns null when that fails.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad2.LegacyJsonAdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fields.FieldNames;

import java.util.Map;

import org.json.JSONObject;

public class ExpressInterstitialAdGatherer
  implements IAdsDetailGather<ExpressInterstitialAd>
{
  @Override
  public Map gather(ExpressInterstitialAd paramExpressInterstitialAd)
  {
    try
    {
      // Walks five nested fields, each name resolved by FieldNames, from the ad object down to a
      // value read as a JSONObject. A null result or any Exception thrown along the chain both end
      // in null.
      JSONObject localJSONObject = (JSONObject)FieldObject.newFieldObject(paramExpressInterstitialAd).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).asClz(JSONObject.class);
      if (localJSONObject != null)
      {
        // A new LegacyJsonAdsDetail is filled from the JSON before getAll reads it.
        LegacyJsonAdsDetail localLegacyJsonAdsDetail = new LegacyJsonAdsDetail();
        localLegacyJsonAdsDetail.fillFromJson(localJSONObject);
        return localLegacyJsonAdsDetail.getAll();
      }
    }
    catch (Exception localException) {}
    return null;
  }
}
