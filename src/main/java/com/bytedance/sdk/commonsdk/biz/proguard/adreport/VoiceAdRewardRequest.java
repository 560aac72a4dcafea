/*
 * Sends a tag id, an icpm value and a stage count to the voice get-reward path as one encrypted
 * JSON payload. These fields are added to the default parameters, serialised, logged and placed
 * encrypted under "data" in the common parameter map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取语音收益接口
 */
public class VoiceAdRewardRequest extends BaseRequest {

    private String tagId;
    private float iCpm;
    private int stepNum;

    public VoiceAdRewardRequest(String tagId, float icpm, int stepNum) {
        this.tagId = tagId;
        this.iCpm = icpm;
        this.stepNum = stepNum;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> tmpParams = getDefaultParams();
        tmpParams.put("tagId", tagId);
        // The field names differ from the keys sent: iCpm goes out as icpm and stepNum as
        // stageNum.
        tmpParams.put("icpm", iCpm);
        tmpParams.put("stageNum", stepNum);
        String data = new JSONObject(tmpParams).toString();
        LogUtil.debug5("[VoiceAdRewardRequest] ," + getRequestUrl() + "  data: " + data);
        params.put("data", encryptParams(data, "YOUR_SECRET_KEY"));
        return params;
    }

    @Override
    public String getPath() {
        return "/app/api/wz/voice/get-reward";
    }
}
