/*
 * Implements DreamInfoManager: init ignores its arguments, only logs and returns this so a caller
 * can chain into createDreamAdNative, which returns a new DreamiNativeStart on each call.
 */
package com.dream.start;

import android.content.Context;

import com.dream.main.DreamInfoManager;
import com.dream.main.DreamInfoNative;

public class MyManager implements DreamInfoManager {
    private static final String TAG = "MyManager";

    @Override
    public DreamInfoManager init(Context context, String appid, String shouquan, boolean isdebug) {
        DreamLogUtil.d(TAG, "init:  开始初始化");
        return this;

    }

    @Override
    public DreamInfoNative createDreamAdNative() {
        return new DreamiNativeStart();
    }
}
