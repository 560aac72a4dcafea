package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.BroadcastReceiver;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * Base for broadcast receivers. Loading the class runs a static block that reads AppHelper.DEBUG.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    static {
        boolean debug = AppHelper.DEBUG;
    }
}
