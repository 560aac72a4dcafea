/*
 * Creates plain threads with default names, inheriting priority and daemon status from the
 * creating thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task9;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        return t;
    }
}
