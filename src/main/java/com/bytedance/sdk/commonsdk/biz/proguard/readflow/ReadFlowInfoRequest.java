package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ThemeConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Requests the read-flow info ("readflow": this week's reading time, the reading-time steps in
 * "accounts" and the floating-view settings) that ReadFlowManager keeps as flowInfo.
 */
public class ReadFlowInfoRequest extends BaseRequest<ReadFlowState> implements ResponseParser {
    public ReadFlowInfoRequest() {
        super("readflow", RequestType.DEFAULT);
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        pairs.add(new NameValuePair<>("data", new JSONObject().toString()));
        return pairs;
    }

    @Override
    public ResponseParser<ReadFlowState> asTask() {
        return this;
    }

    /** Null without a "data" object; otherwise the info with the answer kept as jsonData. */
    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        if (options == null || options.items.isEmpty()) {
            return null;
        }
        JSONObject data = options.items.get(0);
        ReadFlowState info = new ReadFlowState() {
        };
        info.jsonData = data;
        info.weekReadTime = data.optInt("week_readtime");
        // readDuration is the week's reading time the steps are compared with (ReadFlowManager,
        // ReadFlowForCouponViewManager); "readtime" when given, else "week_readtime".
        info.readDuration = data.optInt("readtime", info.weekReadTime);
        info.readSum = data.optInt("read_sum");
        info.accounts = data.optJSONArray("accounts");
        info.status = data.optInt("status");
        info.updateTime = data.optString("last_update_time", null);
        info.lastUpdateTime = info.updateTime;
        info.key = data.optString("key", null);
        info.cacheKey = data.optString("cache_key", null);
        info.parent = ThemeConfig.fromJson(data.optJSONObject("cms_banner"));
        info.maxExchangedReadTime = data.optInt("max_exchanged_readtime");
        info.congratBg = data.optString("floating_congrat_bg");
        info.carnivalBg = data.optString("floating_carnival_bg");
        info.defaultImg = data.optString("default_img");
        info.acts = data.optJSONArray("acts");
        info.cmd = data.optString("cmd");
        return info;
    }
}
