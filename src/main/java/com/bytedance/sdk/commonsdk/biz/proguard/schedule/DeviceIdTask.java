/*
 * Polls AppEnv for a device id and saves it to the device store once a usable value appears. Until
 * then it reposts itself after its period.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.env.AppEnv;

/**
 * 更新 DeviceId 信息
 */
public class DeviceIdTask extends DelayedTask {


    DeviceIdTask(Handler handler, long delayMillis, long periodMillis) {
        super(handler, delayMillis, periodMillis);
    }

    @Override
    public void run() {
        String did = AppEnv.getInstance().getDeviceId();
        // An empty id or "0" counts as not yet available. For example, with a 15000 ms period each
        // miss retries 15 s later, and no limit on retries is set.
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            AppEnv.getDeviceStore().saveDeviceId(did);
            LogUtil.info2("[DeviceIdTask] did is " + did);
        } else {
            scheduleAfter(getPeriodMillis());
            LogUtil.info2("[DeviceIdTask] did is null, continue check.");
        }
    }

}
