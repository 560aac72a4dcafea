package com.bytedance.sdk.commonsdk.biz.proguard.device;

import com.bytedance.sdk.commonsdk.biz.proguard.startup.DeviceId;

/**
 * The novel SDK's device id source, set when the SDK starts.
 */
public enum DeviceIdHolder {
    INSTANCE;

    public DeviceId deviceId;
}
