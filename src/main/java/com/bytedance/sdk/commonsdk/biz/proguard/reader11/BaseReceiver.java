package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.BroadcastReceiver;
import java.util.Random;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * Abstract receiver base; subclasses supply onReceive. Loading the class runs a static block that
 * reads AppHelper.DEBUG.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    static {
        new Random(System.currentTimeMillis()).nextLong();
    }
    static {
        boolean debug = AppHelper.DEBUG;
    }
}
