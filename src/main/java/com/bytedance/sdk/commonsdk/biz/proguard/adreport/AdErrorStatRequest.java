/*
 * Builds an ad error report: the error info is serialized to a JSON string and stored next to the
 * numeric type in the default parameters. Those are turned into one JSON string, passed through
 * encryptParams, and placed under "data" in the common parameters sent to the error-stat path.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.sdk.core.json.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdErrorStatRequest extends BaseRequest {

    int type;
    AdErrorInfo errorInfo;

    public AdErrorStatRequest(int type, AdErrorInfo errorInfo) {
        this.type = type;
        this.errorInfo = errorInfo;
    }

    /** The error type as AdErrorInfo.errorType holds it (a number in a string; 0 if it is none). */
    public AdErrorStatRequest(String type, AdErrorInfo errorInfo) {
        this(toType(type), errorInfo);
    }

    /**
     * Falls back to 0 when the text is null or not a decimal int, so "12" gives 12 while "abc" or
     * null give 0 and the String constructor never throws on a bad type.
     */
    private static int toType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/error-stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> totalParams = getCommonParams();
        Map<String, Object> defaultParams = getDefaultParams();

        // The error object is stored as a JSON string, not a nested object, so it appears as
        // escaped text inside the outer JSON.
        defaultParams.put("errorObject", getErrorInfoJson());
        defaultParams.put("type", type);

        JSONObject jsonObject = new JSONObject(defaultParams);
        String params = jsonObject.toString();
        LogUtil.debug5("[VoiceAdRateRequest] ," + getRequestUrl() + "  data: " + params);

        // Only the encrypted string carries type and error; the common parameters stay beside it
        // as separate entries.
        totalParams.put("data", encryptParams(params, "REPORT_SECRET_PLACEHOLDER"));
        return totalParams;
    }

    public String getErrorInfoJson() {
        return JsonUtils.toJsonObject(errorInfo).toString();
    }
}
