/*
 * Builds the voice reward rate request for the reward-rate path: only the default parameters are
 * serialized to JSON, passed through encryptParams and placed under "data" in the common
 * parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class VoiceRewardRateRequest extends BaseRequest {

    @Override
    public String getPath() {
        return "/app/api/wz/voice/reward-rate";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> totalParams = getCommonParams();
        Map<String, Object> defaultParams = getDefaultParams();
        JSONObject jsonObject = new JSONObject(defaultParams);
        String params = jsonObject.toString();

        LogUtil.debug5("[VoiceAdRateRequest] ," + getRequestUrl() + "  data: " + params);

        // No request-specific fields are added, so the encrypted payload holds exactly the default
        // parameters.
        totalParams.put("data", encryptParams(params, "REPORT_SECRET_PLACEHOLDER"));
        return totalParams;
    }
}
