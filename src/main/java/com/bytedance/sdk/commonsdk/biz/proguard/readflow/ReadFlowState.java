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
    /** The week's reading time, "week_readtime" of the read-history answer. */
    public int weekReadTime;
    /** The most reading time that can be exchanged, "max_exchanged_readtime". */
    public int maxExchangedReadTime;
    /** Floating-view backgrounds ("floating_congrat_bg", "floating_carnival_bg") and "default_img". */
    public String congratBg;
    public String carnivalBg;
    public String defaultImg;
    /** The running activities ("acts") and the command their entry opens ("cmd"). */
    public JSONArray acts;
    public String cmd;
}
