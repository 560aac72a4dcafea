/*
 * Lazily creates and starts one shared HandlerThread at priority 10 under the class lock; if
 * creation or start throws, it returns null and the next call tries again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.os.HandlerThread;

public class HandlerThreadHolder {
    private static HandlerThread handlerThread = null;

    public static synchronized HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            try {
                handlerThread = new HandlerThread("ServiceStartArguments", 10);
                handlerThread.start();
            } catch (Throwable e) {
                e.printStackTrace();
                handlerThread = null;
            }
        }
        return handlerThread;
    }
}
