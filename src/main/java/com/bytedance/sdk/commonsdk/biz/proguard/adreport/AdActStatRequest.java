/*
 * Turns a set of ad behaviour events into the JSON array for the ad-act-stat path, folding events
 * that share ad id, place id, node and timestamp into one object with a counter for that node. The
 * first event of a group fills the full record, including location, values from HzParameter and a
 * transId read from the event's extraInfo JSON. Later events of the same group only raise that
 * node's counter. Groups are held in a HashMap, so the array order does not follow the order of
 * the input set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import android.location.Location;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfo2;
import com.hz.sdk.core.json.JSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告行为上报
 */
public class AdActStatRequest extends AdReporter {

    public AdActStatRequest(JSet<AdBizInfo> bizInfoSet) {
        super(bizInfoSet);
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/v2/ad-act-stat";
    }

    /**
     * Returns an empty array when the set is null. Each event's node must be non-null, since
     * switching on a null String throws NullPointerException.
     */
    @Override
    protected JSONArray buildStatArray(JSet<AdBizInfo> bizInfoSet) throws Throwable {
        JSONArray array = new JSONArray();
        if (bizInfoSet != null) {
            Map<String, JSONObject> jsonObjectMap = new HashMap<>();
            for (AdBizInfo bizInfo : bizInfoSet) {
                // The key is a plain concatenation: adId "a1", placeId "p", node
                // HZ_AD_STAT_NODE_SHOW and timestamp 100 give "a1pHZ_AD_STAT_NODE_SHOW100".
                // Because the node is part of the key, a group only ever holds one kind of node,
                // so each object carries a single counter.
                String key = bizInfo.adId + bizInfo.placeId + bizInfo.node + bizInfo.timestamp;
                if (jsonObjectMap.containsKey(key)) {
                    JSONObject jsonObject = jsonObjectMap.get(key);
                    if (jsonObject == null) {
                        continue;
                    }
                    // Later events of a group add one to the counter, so two SHOW events with the
                    // same key end as showNum 2. Every listed node except SHOW blanks ecpm again,
                    // so a SHOW group keeps the ecpm set when it was created. An unlisted node
                    // leaves the object unchanged.
                    switch (bizInfo.node) {
                        case "HZ_AD_STAT_NODE_REQUEST":
                            jsonObject.put("requestNum ", jsonObject.optInt("requestNum ", 0) + 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_SKIP":
                            jsonObject.put("skipNum", jsonObject.optInt("skipNum", 0) + 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_SHOW":
                            jsonObject.put("showNum", jsonObject.optInt("showNum", 0) + 1);
                            break;
                        case "HZ_AD_STAT_NODE_CLICK":
                            jsonObject.put("clickNum", jsonObject.optInt("clickNum", 0) + 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_END":
                            jsonObject.put("finishPlayNum", jsonObject.optInt("finishPlayNum", 0) + 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_CLOSE":
                            jsonObject.put("closeNum", jsonObject.optInt("closeNum", 0) + 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_REWARD":
                            jsonObject.put("rewardPlayNum", jsonObject.optInt("rewardPlayNum", 0) + 1);
                            jsonObject.put("ecpm", "");
                            break;
                    }
                } else {
                    // First event of a group. The record is built only from this event, and later
                    // events of the group add counts only, so their other fields are dropped.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adType", adTypeName(bizInfo.adType));
                    jsonObject.put("adp", bizInfo.adId);
                    jsonObject.put("adpId", !TextUtils.isEmpty(bizInfo.adpId) ? bizInfo.adpId : "");
                    jsonObject.put("placeId", !TextUtils.isEmpty(bizInfo.placeId) ? bizInfo.placeId : "");
                    jsonObject.put("capSign", bizInfo.capSign);
                    jsonObject.put("uuid", bizInfo.uuid);
                    jsonObject.put("triggerTime", bizInfo.timestamp);
                    jsonObject.put("loadTime", bizInfo.loadTime);
                    jsonObject.put("startStamp", bizInfo.startStamp);
                    jsonObject.put("endStamp", bizInfo.endStamp);
                    jsonObject.put("adSourceId", bizInfo.adSourceId);
                    jsonObject.put("requestId", bizInfo.requestId);
                    // limitCfgId is added only when AdTimer returns a config id for this ad type
                    // name.
                    Integer limitId = AdTimer.getInstance().getLimitCfgId(adTypeName(bizInfo.adType));
                    if (null != limitId) {
                        jsonObject.put("limitCfgId", limitId);
                    }
                    jsonObject.put("expireTimestamp", bizInfo.expireTimestamp);
                    jsonObject.put("showId", bizInfo.adShowId);
                    jsonObject.put("segmentName", bizInfo.segmentName);
                    jsonObject.put("wifiBssid", HzParameter.getHmsOpenId(SdkInit.getContext()));
                    jsonObject.put("wifiName", HzParameter.getSsid(SdkInit.getContext()));
                    // 从扩展信息中读取transId参数
                    String extraInfo = bizInfo.extraInfo;
                    // A malformed extraInfo is caught and logged, so the record is still sent,
                    // just without transId.
                    try {
                        if (!TextUtils.isEmpty(extraInfo)) {
                            JSONObject extraJson = new JSONObject(extraInfo);
                            if (extraJson.has("transId")) {
                                jsonObject.put("transId", extraJson.getString("transId"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Location location = DeviceInfo2.getLocation(SdkInit.getContext());
                    // Without a location, both coordinates are sent as 0.
                    if (location == null) {
                        jsonObject.put("longitude", 0);
                        jsonObject.put("latitude", 0);
                    } else {
                        jsonObject.put("longitude", location.getLongitude());
                        jsonObject.put("latitude", location.getLatitude());
                    }
                    jsonObject.put("adProviderKey", bizInfo.adProviderKey);
                    // The switch below overwrites this ecpm for every listed node: SHOW keeps the
                    // event's ecpm and the others send an empty string. An unlisted node keeps it
                    // but gets no counter.
                    jsonObject.put("ecpm", bizInfo.ecpm);
                    jsonObject.put("createType", bizInfo.createType);
                    jsonObject.put("appId", bizInfo.appId);
                    switch (bizInfo.node) {
                        case "HZ_AD_STAT_NODE_REQUEST":
                            jsonObject.put("requestNum ", 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_SKIP":
                            jsonObject.put("skipNum", 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_SHOW":
                            jsonObject.put("showNum", 1);
                            jsonObject.put("ecpm", bizInfo.ecpm);
                            break;
                        case "HZ_AD_STAT_NODE_CLICK":
                            jsonObject.put("clickNum", 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_END":
                            jsonObject.put("finishPlayNum", 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_CLOSE":
                            jsonObject.put("closeNum", 1);
                            jsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_REWARD":
                            jsonObject.put("rewardPlayNum", 1);
                            jsonObject.put("ecpm", "");
                            break;
                    }
                    jsonObjectMap.put(key, jsonObject);
                }
            }
            // One object per group, in HashMap iteration order.
            for (Map.Entry<String, JSONObject> entry : jsonObjectMap.entrySet()) {
                array.put(entry.getValue());
            }
        }
        return array;
    }
}
