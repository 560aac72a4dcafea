package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * The common parameters every backend request carries: the device and app part, and the account
 * part. Each call builds a fresh map the caller may add to.
 */
public class DeviceInfoCollector {

    public static Map<String, Object> buildDeviceParams() {
        Context context = SdkInit.getContext();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", HzParameter.getAppIdentifier());
        params.put("cid", HzParameter.getPlatId());
        params.put("platform", HzParameter.getPlatform());
        params.put("deviceId", HzParameter.getDeviceIdentifier());
        params.put("brand", HzParameter.getHardwareVersion());
        params.put("model", HzParameter.getModel());
        params.put("osVersion", HzParameter.getOsVersion());
        params.put("sdkVersion", HzParameter.getSdkVersion());
        if (context != null) {
            params.put("packageName", context.getPackageName());
            params.put("networkType", HzParameter.getNetworkType(context));
            params.put("appVersionCode", AppInfo2.readSdkFlag(context));
            params.put("appVersionName", AppInfo2.readCarrierInfo(context));
        }
        return params;
    }

    public static Map<String, Object> buildAccountParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", HzParameter.getAppIdentifier());
        params.put("cid", HzParameter.getPlatId());
        params.put("uid", HzParameter.getUid());
        params.put("hzToken", HzParameter.loadToken());
        return params;
    }
}
