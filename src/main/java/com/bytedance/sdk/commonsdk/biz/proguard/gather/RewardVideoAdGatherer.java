/*
 * Turns a RewardVideoAd into a detail map: reflection reads a JSONObject held five fields deep,
 * and ReflectiveAdsDetail converts it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad2.ReflectiveAdsDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fields.FieldNames;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdGatherer
  implements IAdsDetailGather<RewardVideoAd>
{
  @Override
  public Map gather(RewardVideoAd paramRewardVideoAd)
  {
    try
    {
      // Field names come from FieldNames for each hop. If any step throws an Exception, the catch
      // swallows it.
      JSONObject localJSONObject = (JSONObject)FieldObject.newFieldObject(paramRewardVideoAd).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).getByFieldName(FieldNames.getFieldName("", "")).asClz(JSONObject.class);
      if (localJSONObject != null)
      {
        ReflectiveAdsDetail localReflectiveAdsDetail = new ReflectiveAdsDetail();
        localReflectiveAdsDetail.fillFromJson(localJSONObject);
        return localReflectiveAdsDetail.getAll();
      }
    }
    catch (Exception localException) {}
    // Null means no JSON was found or reading failed. A partial map is never returned.
    return null;
  }
}
