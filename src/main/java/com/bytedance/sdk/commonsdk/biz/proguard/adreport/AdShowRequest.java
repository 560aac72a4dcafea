/*
 * Wraps an already built JSONArray of ad show statistics into one encrypted request to the
 * ad-show-stat path. The array goes into the default parameters, and the serialised JSON is
 * encrypted under "data" in the common parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdShowRequest extends BaseRequest {

    JSONArray adStats;

    public AdShowRequest(JSONArray adStats) {
        this.adStats = adStats;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> tmpParams = getDefaultParams();
        // A null or empty array leaves out the stats key, so only the default parameters are
        // encrypted.
        if (null != adStats && adStats.length() > 0) {
            tmpParams.put("stats", adStats);
        }
        String data = new JSONObject(tmpParams).toString();
        LogUtil.debug5("[AdShow] ," + getRequestUrl() + " data: " + data);
        params.put("data", encryptParams(data, "YOUR_SECRET_KEY"));
        return params;
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/ad-show-stat";
    }
}
