/*
 * Builds a user-activity request: the default parameters are turned into JSON, encrypted, and
 * placed under "data" beside the common parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class ActivityRequest extends BaseRequest {

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> defaultParams = getDefaultParams();
        JSONObject jsonObject = new JSONObject(defaultParams);
        String jsonString = jsonObject.toString();
        // The plain JSON is logged before it is encrypted, and only the encrypted form is sent.
        String data = encryptParams(jsonString, "YOUR_REQUEST_KEY");
        LogUtil.debug5("<User> user token, data: " + jsonString);
        params.put("data", data);
        return params;
    }

    @Override
    public String getPath() {
        return "/user/api/wz/user/activity";
    }
}
