package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ThemeConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ReadTimeSyncTask uses updateTime as a fallback last_update_time. CouponReminderCallback passes
 * jsonData to the guide as "extra".
 */
public abstract class ReadFlowState {
    public String cacheKey;
    public String userId;
    public String key;
    public ThemeConfig parent;
    public String lastUpdateTime;
    public int readDuration;
    public JSONArray accounts;
    public int readSum;
    public JSONObject jsonData;
    public String account;
    public int status;
    public String updateTime;
}
