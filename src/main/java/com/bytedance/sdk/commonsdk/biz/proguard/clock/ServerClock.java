/*
 * Keeps a process-wide clock aligned to server time by storing the gap between a reported server
 * timestamp and the local wall clock, and adding that gap back on every read; it also holds one
 * Context for shared use.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.clock;

import android.content.Context;

public class ServerClock {
    //单例
    private static final ServerClock instance = new ServerClock();
    //时间偏移量
    private long timeOffset;
    private Context context = null;

    private ServerClock() {
        this.timeOffset = 0;
    }

    /**
     * Only the first non-null context is stored, preferring its application context; later calls
     * leave the stored one unchanged.
     */
    public synchronized void setContext(Context context) {
        //是否存在上下文对象
        if (this.context == null) {
            //防止上下文为空
            if (context == null) return;
            //判断上下文对象是否为全局对象
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        }
    }

    public static ServerClock getInstance() {
        return instance;
    }

    public String getCurrentTimeString() {
        return this.getCurrentTime() + "";
    }

    public void setServerTime(long l) {
        // Example: server time 1000 while the local clock reads 900 gives offset 100, so later
        // reads return local time plus 100.
        this.timeOffset = l - System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() + this.timeOffset;
    }

    public Context getContext() {
        return context;
    }
}
