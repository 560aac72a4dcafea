/*
 * Lazily created singleton that starts the SDK: initSDK with a channel constructs a DreamSDK from
 * the context, appId, channel and callback, and the log switch is forwarded to DreamLogUtil.
 */
package com.dream.main;

import android.content.Context;
import android.util.Log;

import com.dream.start.DreamLogUtil;
import com.dream.start.DreamSDK;

public class DreamInfoInit {
    private static final String TAG = "MgMobiInit";
    public static DreamInfoInit mcInit;

    public static DreamInfoInit getInstance() {

        if (mcInit == null) {
            mcInit = new DreamInfoInit();
        }
        return mcInit;
    }

    public void initSDK(Context context, String appId, String channel, DreamInfoNative.DreamInitCallBack initCallBack) {
        Log.d(TAG, "initSDK:  start init");
        // The new DreamSDK is not stored in any field.
        new DreamSDK(context, appId, channel, initCallBack);
    }

    public void initSDK(Context context, String appId, DreamInfoNative.DreamInitCallBack initCallBack) {

    }

    public void setENABLE_LOGCAT(boolean ENABLE_LOGCAT) {
        DreamLogUtil.setENABLE_LOGCAT(ENABLE_LOGCAT);
    }

    public String getSDKVersion() {
        return "1.86.57";
    }
}
