/*
 * Builds one encrypted request to the capt/check path carrying an ad's type, adp, uuid, close flag
 * and, when known, a position. The constructor fixes the fields. getParams adds them to the
 * default parameter map, serialises that map to JSON, logs it, and places the encrypted text under
 * "data" in the common parameter map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 上报广告坐标与关闭标记
 */
public class AdCaptCheckRequest extends BaseRequest {

    private int adType;
    private String adp;
    private float posX;
    private float posY;
    private String uuid;
    private int closeFlag;

    public AdCaptCheckRequest(int adType, String adp, float posX, float posY, String uuid, int closeFlag) {
        this.adType = adType;
        this.adp = adp;
        this.posX = posX;
        this.posY = posY;
        this.uuid = uuid;
        this.closeFlag = closeFlag;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> tmpParams = getDefaultParams();
        tmpParams.put("adType", adType);
        tmpParams.put("adp", adp);
        // The position is sent only when at least one coordinate is positive, so (0, 0) or
        // negative values leave out both x and y. The cast drops the fraction, so 12.7 becomes 12.
        if (posX > 0 || posY > 0) {
            tmpParams.put("x", (int)posX);
            tmpParams.put("y", (int)posY);
        }
        tmpParams.put("uuid", uuid);
        tmpParams.put("closeFlag", closeFlag);
        String data = new JSONObject(tmpParams).toString();
        LogUtil.debug5("[AdCrRequest] ," + getRequestUrl() + " data: " + data);
        params.put("data", encryptParams(data, "YOUR_SECRET_KEY"));
        return params;
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/capt/check";
    }
}
