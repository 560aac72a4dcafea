/*
 * Builds the user activity registration request by serializing the default parameters to JSON,
 * encrypting them with encryptParams, and placing the result under "data" in the common
 * parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request2;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;

import java.util.Map;

import org.json.JSONObject;

public class UserRegisterRequest extends BaseRequest {

    @Override
    public String getPath() {
        return "/user/api/wz/user/activity";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> preParams = getCommonParams();

        Map<String, Object> objectMap = getDefaultParams();
        String json = new JSONObject(objectMap).toString();
        String encryptPrams = encryptParams(json, "");
        // The log prints the plain JSON, not the encrypted value.
        Logger2.debug5("<User> user register, data: " + json);
        preParams.put("data", encryptPrams);

        return preParams;
    }
}
