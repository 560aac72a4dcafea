/*
 * Callback contract for remote config results: implementers receive config and A/B config JSON
 * with a changed flag, sets of identifiers, and changes to A/B vids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config5;

import org.json.JSONObject;

/**
 * 用于返回远程配置处理结果
 *
 */
public  interface RemoteConfigListener {
    public void onRemoteConfigGet(boolean isChanged, JSONObject configData);

    public void onRemoteAbConfigGet(boolean isChanged, JSONObject abConfigData);

    public void onRemoteIdGet(boolean isChanged, String deviceId, String iid, String ssid,
                              String bdDid, String clientUdid, String openUdid);

    public void onIdLoaded(String deviceId, String iid, String ssid);

    public void onAbVidsChange(String vids, String extraVids);
}
