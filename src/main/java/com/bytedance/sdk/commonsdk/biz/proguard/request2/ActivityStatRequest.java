/*
 * Builds the request for the activity stat endpoint: the default parameters are serialized to
 * JSON, passed through encryptParams, and added under "data" to the common parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request2;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

public class ActivityStatRequest extends BaseRequest {

    @Override
    public String getPath() {
        return "/user/api/wz/user/activity/stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> preParams = getCommonParams();

        Map<String, Object> objectMap = getDefaultParams();
        String json = new JSONObject(objectMap).toString();
        preParams.put("data", encryptParams(json, ""));

        return preParams;
    }
}
