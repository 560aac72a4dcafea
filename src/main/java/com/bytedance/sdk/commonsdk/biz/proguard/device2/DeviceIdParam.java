/*
 * A BaseParam that ignores its constructor arguments, passes the fixed flags true and false to its
 * parent, and always asks for collection.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device2;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdParam extends BaseParam {
    public DeviceIdParam(Context context, AppContextHolder mAppContextHolder, AppConfig mAppConfig) {
        super(true, false);
    }

    @SuppressLint("HardwareIds")
    @Override
    public boolean shouldCollect(JSONObject info) throws JSONException {
        // Returns true for any info, including null, without reading it.
        return true;
    }
}
