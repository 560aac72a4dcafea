/*
 * Builds and parses the "readtimesync" request that sends read time to the server. buildParams
 * packs the current time in seconds, the read duration and a last-update time into JSON, passes
 * its bytes through Base64Encoder and sends the result as one "data" pair. asTask returns the task
 * itself as its parser. parseResponse reads novel.readtimesync.val, decodes it with
 * AesUtil.decodeBase64 into UTF-8 JSON and fills a WeekReadTime.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.AesUtil;
import android.util.Log;

import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeSyncTask extends BaseRequest<WeekReadTime> implements ResponseParser {
    /**
     * Sent unchanged as "readtime".
     */
    public long readDuration;

    public ReadTimeSyncTask(long readTime, String lastUpdateTime) {
        super("readtimesync", RequestType.DEFAULT);
        this.readDuration = readTime;
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        final List<NameValuePair<?>> nameValuePairs = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        // Whole seconds: integer division drops the milliseconds, so 5999 ms becomes 5.
        long currentSeconds = System.currentTimeMillis() / 1000L;

        try {
            json.put("time", currentSeconds);
            json.put("readtime", readDuration);
            ReadFlowState idConfig = ReadFlowManager.getInstance().fetchFlowInfo();
            final  WeekReadTime readTime = ReadFlowManager.getInstance().getLastReadInfo();
            // The value falls back in order: the manager's userId, then the flow info's updateTime
            // when flow info exists, then the last read info's lastUpdateTime when both exist. A
            // last read info without flow info is not used.
            String lastUpdateTime = ReadFlowManager.getInstance().userId;
            if (idConfig != null) {
                lastUpdateTime = idConfig.updateTime;
                if (readTime != null) {
                    lastUpdateTime = readTime.lastUpdateTime;
                }
            }
            json.put("last_update_time", lastUpdateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] dataBytes = json.toString().getBytes();
        byte[] encodeBytes = Base64Encoder.EeKkXgĄEeKkXgϮĄ(dataBytes);
        String postParams = new String(encodeBytes);

        NameValuePair<String> data = new NameValuePair<>("data", postParams);
        nameValuePairs.add(data);
        return nameValuePairs;
    }

    @Override
    public ResponseParser<WeekReadTime> asTask() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // Returns null for a missing response or body, and also when "novel" or "readtimesync" is
        // absent.
        if (response == null || response.json == null) {
            return null;
        }
        WeekReadTime readTime = null;
        JSONObject novel = response.json.optJSONObject("novel");
        if (novel != null) {
            JSONObject cloudTime = novel.optJSONObject("readtimesync");
            if (cloudTime != null) {
                readTime = new WeekReadTime();
                try {
                    // If "val" is missing or fails to decode or parse, the error is logged and a
                    // WeekReadTime is still returned, with the fields read before the failure and
                    // defaults (0, null) for the rest.
                    String jsonStr = new String(AesUtil.decodeBase64(cloudTime.getString("val")), StandardCharsets.UTF_8);
                    JSONObject weekTime = new JSONObject(jsonStr);
                    // optInt and optString give 0 and "" for keys the decoded JSON lacks.
                    readTime.weekReadTime = weekTime.optInt("week_readtime");
                    readTime.status = weekTime.optString("status");
                    readTime.lastUpdateTime = weekTime.optString("last_update_time");
                } catch (Exception e) {
                    Log.e("parse error", e.getMessage());
                }

            }
        }
        return readTime;

    }
}
