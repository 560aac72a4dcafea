/*
 * Touch constants: touch slop read once at class load from the app context, plus a fixed tap
 * duration of 55.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.view.ViewConfiguration;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public abstract class TouchConfig {
    public static int touchSlop = ViewConfiguration.get(AppHelper.getAppContext()).getScaledTouchSlop();
    public static long tapDuration = 55;
}
