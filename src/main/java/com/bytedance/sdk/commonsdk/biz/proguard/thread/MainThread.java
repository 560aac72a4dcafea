package com.bytedance.sdk.commonsdk.biz.proguard.thread;

import android.os.Handler;
import android.os.Looper;

/** The one Handler of the main looper. */
public final class MainThread {

    private static volatile Handler handler;

    private MainThread() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MainThread.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
