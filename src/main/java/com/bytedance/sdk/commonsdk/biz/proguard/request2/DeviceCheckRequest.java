/*
 * Sends the given device id to the device check endpoint, placing it beside the common parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request2;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;

import java.util.Map;

public class DeviceCheckRequest extends BaseRequest {

    private String deviceId;

    public DeviceCheckRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getPath() {
        return "/user/api/wz/user/device/check";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> preParams = getCommonParams();

        Map<String, Object> objectMap = getDefaultParams();
        preParams.put("deviceId", deviceId);
        Logger2.debug5("<Device> deviceId generate, data: " + objectMap);
        // Unlike the other requests here, the default parameters go in as a plain map, neither
        // serialized nor encrypted.
        preParams.put("data", objectMap);

        return preParams;
    }
}
