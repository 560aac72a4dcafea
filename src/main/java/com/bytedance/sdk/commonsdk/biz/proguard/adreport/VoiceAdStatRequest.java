/*
 * Converts each voice ad event into its own JSON object for the ad-voice-stat path, with no
 * grouping or counting. The array therefore has one entry per event, in the set's iteration order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.hz.sdk.core.json.JSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音广告统计上报
 */
public class VoiceAdStatRequest extends AdReporter {

    public VoiceAdStatRequest(JSet<AdBizInfo> bizInfoSet) {
        super(bizInfoSet);
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/voice/ad-voice-stat";
    }

    /**
     * A null set gives an empty array.
     */
    @Override
    protected JSONArray buildStatArray(JSet<AdBizInfo> bizInfoSet) throws Throwable {
        JSONArray array = new JSONArray();
        if (bizInfoSet != null) {
            for (AdBizInfo bizInfo : bizInfoSet) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appId", bizInfo.appId);
                // cid comes from SdkInit, not from the event.
                jsonObject.put("cid", SdkInit.getSmId());
                jsonObject.put("adp", bizInfo.adId);
                jsonObject.put("placeId", !TextUtils.isEmpty(bizInfo.placeId) ? bizInfo.placeId : "");
                // Unlike the other reporters here, adType is sent as the raw value rather than
                // through adTypeName, and the node string is sent as actionType.
                jsonObject.put("adType", bizInfo.adType);
                jsonObject.put("actionType", bizInfo.node);
                jsonObject.put("ecpm", bizInfo.ecpm);
                jsonObject.put("icpm", bizInfo.icpm);
                jsonObject.put("tagId", bizInfo.tagId);
                jsonObject.put("loadTime", bizInfo.loadTime);
                array.put(jsonObject);
            }
        }
        return array;
    }
}
