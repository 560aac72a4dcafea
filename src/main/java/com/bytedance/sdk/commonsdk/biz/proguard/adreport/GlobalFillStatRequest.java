/*
 * Reduces a set of ad business events to one fill statistic per ad type, using the
 * global-fill-stat path and AdReporter's buildStatArray hook. Events are grouped by their raw
 * adType in a map. Load failures and load successes are counted per group, and the place id kept
 * is the one from the first event of each type. Any other node value creates a group but adds no
 * count. The resulting array follows HashMap iteration order, not input order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.hz.sdk.core.json.JSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalFillStatRequest extends AdReporter {

    public GlobalFillStatRequest(JSet<AdBizInfo> adBizInfoJSet) {
        super(adBizInfoJSet);
    }

    @Override
    protected JSONArray buildStatArray(JSet<AdBizInfo> adBizInfoJSet) throws Throwable {
        JSONArray array = new JSONArray();
        // A null set yields an empty array rather than an error.
        if (adBizInfoJSet != null) {
            Map<String, JSONObject> adTypeStat = new HashMap<>();
            for (AdBizInfo adBizInfo : adBizInfoJSet) {
                String adType = adBizInfo.adType;
                if (adTypeStat.containsKey(adType)) {
                    JSONObject stat = adTypeStat.get(adType);
                    if (stat == null) {
                        continue;
                    }
                    // Switching on a null node throws NullPointerException, which escapes through
                    // the throws clause.
                    switch (adBizInfo.node) {
                        case "HZ_AD_STAT_NODE_LOAD_FAIL": {
                            int loadAdFailNum = stat.optInt("loadAdFailNum", 0);
                            // optInt supplies 0 when the counter was never set; a type first seen
                            // with a success and then two failures ends with loadAdSucNum 1 and
                            // loadAdFailNum 2.
                            stat.put("loadAdFailNum", ++loadAdFailNum);
                            break;
                        }
                        case "HZ_AD_STAT_NODE_LOAD_SUCCESS": {
                            int loadAdSucNum = stat.optInt("loadAdSucNum", 0);
                            stat.put("loadAdSucNum", ++loadAdSucNum);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    JSONObject stat = new JSONObject();
                    // The map key is the raw adType, while the reported field holds its converted
                    // form.
                    stat.put("adType", convertAdType(adBizInfo.adType));
                    stat.put("placeId", adBizInfo.placeId);
                    switch (adBizInfo.node) {
                        case "HZ_AD_STAT_NODE_LOAD_FAIL": {
                            stat.put("loadAdFailNum", 1);
                            break;
                        }
                        case "HZ_AD_STAT_NODE_LOAD_SUCCESS": {
                            stat.put("loadAdSucNum", 1);
                            break;
                        }
                        default:
                            break;
                    }
                    // Every new type is stored even when its first node matched neither case, so
                    // it is still reported, with no counters.
                    adTypeStat.put(adType, stat);
                }
            }
            for (Map.Entry<String, JSONObject> entry : adTypeStat.entrySet()) {
                array.put(entry.getValue());
            }
        }
        return array;
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/global-fill-stat";
    }
}
