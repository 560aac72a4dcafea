package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.BroadcastReceiver;

import java.util.Random;

/**
 * Abstract receiver base; subclasses supply onReceive.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    static {
        new Random(System.currentTimeMillis()).nextLong();
    }
}
