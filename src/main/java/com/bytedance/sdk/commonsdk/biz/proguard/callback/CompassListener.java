/*
 * Callback interface with one method for CompassInfo updates and one for exceptions.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.lanlara.risk.stat.bean.CompassInfo;

/**
 * 指南针监听回调
 */
public interface CompassListener {

    void onCompassChanged(CompassInfo compassInfo);

    void onCompassException(Exception exception);
}
