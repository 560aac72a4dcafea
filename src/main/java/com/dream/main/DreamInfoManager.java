/*
 * Entry contract: call init with the context, appId, channel and debug flag, then call
 * createDreamAdNative to get an object for loading ads.
 */
package com.dream.main;

import android.content.Context;

public interface DreamInfoManager {
    DreamInfoManager init(Context context, String appId, String channel, boolean isDebug);

    DreamInfoNative createDreamAdNative();

}
