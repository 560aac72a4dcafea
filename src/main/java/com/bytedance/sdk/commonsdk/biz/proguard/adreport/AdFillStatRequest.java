/*
 * Counts ad load successes and failures per adp id and returns them as the JSON array for the
 * fill-stat path. Events are grouped by adId only. The first event of an ad creates an object with
 * its adType name and adp, and each later event adds to loadAdSucNum or loadAdFailNum. For
 * example, success, fail, success for ad "a" yield one object with loadAdSucNum 2 and
 * loadAdFailNum 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.hz.sdk.core.json.JSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;

/**
 * 广告填充率上报
 */
public class AdFillStatRequest extends AdReporter {

    public AdFillStatRequest(JSet<AdBizInfo> bizInfoSet) {
        super(bizInfoSet);
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/fill-stat";
    }

    /**
     * A null set gives an empty array. A null node throws NullPointerException in the switch.
     */
    @Override
    protected JSONArray buildStatArray(JSet<AdBizInfo> bizInfoSet) throws Throwable {
        JSONArray array = new JSONArray();
        if (bizInfoSet != null) {
            Map<String, JSONObject> jsonObjectMap = new HashMap<>();
            for (AdBizInfo bizInfo : bizInfoSet) {
                // adType comes from the first event of an ad, so later events of the same adId are
                // counted under that first type.
                String key = bizInfo.adId;
                if (jsonObjectMap.containsKey(key)) {
                    JSONObject jsonObject = jsonObjectMap.get(key);
                    if (jsonObject == null) {
                        continue;
                    }
                    switch (bizInfo.node) {
                        case "HZ_AD_STAT_NODE_LOAD_SUCCESS":
                            jsonObject.put("loadAdSucNum", jsonObject.optInt("loadAdSucNum", 0) + 1);
                            break;
                        case "HZ_AD_STAT_NODE_LOAD_FAIL":
                            jsonObject.put("loadAdFailNum", jsonObject.optInt("loadAdFailNum", 0) + 1);
                            break;
                    }
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adType", adTypeName(bizInfo.adType));
                    jsonObject.put("adp", bizInfo.adId);
                    // If the first event of an ad has a node other than load success or fail, the
                    // ad still gets an object, with no counter until a matching event arrives.
                    switch (bizInfo.node) {
                        case "HZ_AD_STAT_NODE_LOAD_SUCCESS":
                            jsonObject.put("loadAdSucNum", 1);
                            break;
                        case "HZ_AD_STAT_NODE_LOAD_FAIL":
                            jsonObject.put("loadAdFailNum", 1);
                            break;
                    }
                    jsonObjectMap.put(key, jsonObject);
                }
            }
            // Output order follows the HashMap, not the input set.
            for (Map.Entry<String, JSONObject> entry : jsonObjectMap.entrySet()) {
                array.put(entry.getValue());
            }
        }
        return array;
    }
}
